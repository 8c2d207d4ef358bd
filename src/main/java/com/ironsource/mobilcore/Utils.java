/*
 * Target object of the offer wall's JavaScript bridge. The page drives it: in download mode it
 * uses isDownloadMode, getUrl, downloadFile and fetchComplete. When showing the wall, it calls
 * getFeed to load offers and show to put the web view in a full-screen dialog, then showDialog,
 * openUrl and checkImpressions, and finally close. close disables rotation tracking, asks the
 * controller to hide after 300 ms and passes the named result to the response; Back on the dialog
 * maps to close("BACK"). The static accessors expose private state to the helper runnables and
 * listeners.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.OrientationEventListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import unnamed.AnimationHost;
import unnamed.DetachableWebView;
import unnamed.DialogController;
import unnamed.ImpressionCheckTask;
import unnamed.LoadUrlRunnable;
import unnamed.OfferWallManager;
import unnamed.OrientationChangeListener;
import unnamed.ShowDialogRunnable;

/**
 * The web bridge's target: the page calls its methods marked @JavascriptInterface by name through
 * prompt() (JsBridgeChromeClient). A return value reaches the page's callback as JS source.
 */
public class Utils implements DialogInterface.OnCancelListener {
    /** The last orientation seen. */
    public int orientation;
    /** Set while the wall reloads after a rotation. */
    public boolean reloading;

    private final String token;
    private final Activity activity;
    private final WebView webView;
    private final ConfirmationResponse response;
    /**
     * Read by the page through isDownloadMode. It is false unless setShouldDownloadOfferwallAssets
     * sets it.
     */
    private boolean downloadMode;
    /**
     * Starts as an empty list, so getOffers never returns null; getFeed replaces it.
     */
    private OffersList offers = new OffersList();
    private Dialog dialog;
    private OrientationEventListener orientationListener;
    private DialogController dialogController;

    public Utils(String token, Activity activity, WebView webView, ConfirmationResponse resp) {
        this.token = token;
        this.activity = activity;
        this.webView = webView;
        this.response = resp;
    }

    public void setShouldDownloadOfferwallAssets(boolean download) {
        this.downloadMode = download;
    }

    // ---- called by the page ----

    /** True when the page runs headless to download the assets, false when it shows the wall. */
    @JavascriptInterface
    public boolean isDownloadMode() {
        return this.downloadMode;
    }

    /** The backend URL of an endpoint, as a JS string. */
    @JavascriptInterface
    public String getUrl(String endpoint) {
        // JSONObject.quote wraps the URL in quotes and escapes it, so the page receives a valid JS
        // string literal.
        return JSONObject.quote(unnamed.ErrorReporter.getUrl(this.activity, endpoint));
    }

    @JavascriptInterface
    public void downloadFile(String url, String name, boolean isFeed) {
        OfferWallManager.getInstance().downloadFile(url, name, isFeed);
    }

    @JavascriptInterface
    public void fetchComplete() {
        OfferWallManager.getInstance().markFetchComplete();
    }

    /** Keeps the feed's offers and returns the feed as a JS string. */
    @JavascriptInterface
    public String getFeed() throws Exception {
        OfferWallManager manager = OfferWallManager.getInstance();
        // The list is built in full before the field is replaced. A JSON error leaves the old
        // offers in place, and the exception reaches the bridge.
        OffersList offers = new OffersList();
        // getFeedJson(false) must hold an "ads" array; otherwise getJSONArray throws
        // JSONException.
        offers.addOffers(new JSONObject(manager.getFeedJson(false)).getJSONArray("ads"));
        this.offers = offers;
        // The page receives the form from getFeedJson(true), not the one parsed above.
        return manager.getFeedJson(true);
    }

    /** Puts the wall in a full-screen dialog; the open animation ends in the page's loadContent(). */
    @JavascriptInterface
    public void show() {
        // The cast assumes the constructor was given a DetachableWebView.
        DetachableWebView webView = (DetachableWebView) this.webView;
        RelativeLayout layout = new RelativeLayout(this.activity);
        layout.addView(webView, fullScreenParams(this));
        this.dialog = new Dialog(this.activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.dialog.setContentView(layout);
        // Back cancels the dialog, which lands in onCancel and closes with BACK.
        this.dialog.setOnCancelListener(this);
        this.dialog.show();
        // The orientation when the wall opens, kept in the public field that the helpers can read.
        this.orientation = this.activity.getResources().getConfiguration().orientation;
        // The listener is created here but not enabled; enableOrientationListener starts it.
        this.orientationListener = new OrientationChangeListener(this, this.activity, webView, layout);
        this.dialogController = new DialogController(this, layout, webView);
        new AnimationHost(this.dialogController).fadeIn();
    }

    @JavascriptInterface
    public void checkImpressions() {
        new ImpressionCheckTask(this).execute();
    }

    /** Asks the user; the answer's name goes to the page's callback. */
    @JavascriptInterface
    public void showDialog(String title, String message, String callback) {
        // Posted to the UI thread, where the dialog must be built.
        this.activity.runOnUiThread(new ShowDialogRunnable(this, title, message, callback));
    }

    @JavascriptInterface
    public void openUrl(String url) {
        this.activity.runOnUiThread(new LoadUrlRunnable(this, (DetachableWebView) this.webView, url));
    }

    /** Closes the wall (if shown) and answers the response with the result's name (AGREE, DECLINE, BACK). */
    @JavascriptInterface
    public void close(String result) {
        // Null when show never ran, for example when close comes in download mode.
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        if (this.dialogController != null) {
            this.dialogController.hideAfter(300);
        }
        if (this.response != null) {
            // valueOf needs an exact name: "agree" or any unknown string throws
            // IllegalArgumentException back into the bridge.
            this.response.onConfirmation(ConfirmationResponse.ConfirmationResult.valueOf(result));
        }
    }

    /** Back on the wall closes it with BACK. */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Maps Back to the BACK result, so the response sees the same path as a close from the
        // page.
        close("BACK");
    }

    /** Sends the offers (with their impression results) as a report of this type. */
    public void report(int type, OffersList offers) {
        Intent intent = new Intent(this.activity, MobileCoreReport.class);
        // The type goes in as an int extra under a stored key. MobileCoreReport posts every extra
        // as a form field, so the type arrives as decimal text.
        intent.putExtra("s#ge1%dp1%dys#gT1%dt1%dr1%do1%dps#ge1%dr", type);
        intent.putExtra("1%dns#ge1%dk1%do1%dt", this.token);
        // offers.toString() is what gets posted, so its format is the report's payload.
        intent.putExtra("com.ironsource.mobilcore.MobileCoreReport_extra_offers", offers.toString());
        this.activity.startService(intent);
    }

    // ---- accessors for the bridge's helpers ----

    public static Activity getActivity(Utils u) {
        return u.activity;
    }

    public static OrientationEventListener getOrientationListener(Utils u) {
        return u.orientationListener;
    }

    public static RelativeLayout.LayoutParams fullScreenParams(Utils u) {
        // Returns a new pair of MATCH_PARENT params on each call, so each view gets its own
        // instance.
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    public static ConfirmationResponse getResponse(Utils u) {
        return u.response;
    }

    public static WebView getWebView(Utils u) {
        return u.webView;
    }

    /** The wall is shown: the manager keeps it showing for two seconds. */
    public static void markShowing(Utils u) {
        OfferWallManager.getInstance().setShowing(true);
    }

    /** Starts following rotations. */
    public static void enableOrientationListener(Utils u) {
        // Needs show() to have run first, because the listener is created there.
        u.orientationListener.enable();
    }

    public static void setOfferwallVisible(Utils u, boolean visible) {
        OfferWallManager.getInstance().setOfferwallVisible(visible);
    }

    public static OffersList getOffers(Utils u) {
        return u.offers;
    }

    public static Dialog getDialog(Utils u) {
        return u.dialog;
    }
}
