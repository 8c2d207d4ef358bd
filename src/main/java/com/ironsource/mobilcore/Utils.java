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
    public int b_5;
    /** Set while the wall reloads after a rotation. */
    public boolean a_9;

    private final String a;
    private final Activity b;
    private final WebView c;
    private final ConfirmationResponse d;
    private boolean e;
    private OffersList f = new OffersList();
    private Dialog g;
    private OrientationEventListener h;
    private DialogController i;

    public Utils(String token, Activity activity, WebView webView, ConfirmationResponse resp) {
        this.a = token;
        this.b = activity;
        this.c = webView;
        this.d = resp;
    }

    public void setShouldDownloadOfferwallAssets(boolean download) {
        this.e = download;
    }

    // ---- called by the page ----

    /** True when the page runs headless to download the assets, false when it shows the wall. */
    @JavascriptInterface
    public boolean isDownloadMode() {
        return this.e;
    }

    /** The backend URL of an endpoint, as a JS string. */
    @JavascriptInterface
    public String getUrl(String endpoint) {
        return JSONObject.quote(unnamed.ErrorReporter.getUrl(this.b, endpoint));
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
        OffersList offers = new OffersList();
        offers.a(new JSONObject(manager.getFeedJson(false)).getJSONArray("ads"));
        this.f = offers;
        return manager.getFeedJson(true);
    }

    /** Puts the wall in a full-screen dialog; the open animation ends in the page's loadContent(). */
    @JavascriptInterface
    public void show() {
        DetachableWebView webView = (DetachableWebView) this.c;
        RelativeLayout layout = new RelativeLayout(this.b);
        layout.addView(webView, q(this));
        this.g = new Dialog(this.b, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.g.setContentView(layout);
        this.g.setOnCancelListener(this);
        this.g.show();
        this.b_5 = this.b.getResources().getConfiguration().orientation;
        this.h = new OrientationChangeListener(this, this.b, webView, layout);
        this.i = new DialogController(this, layout, webView);
        new AnimationHost(this.i).a();
    }

    @JavascriptInterface
    public void checkImpressions() {
        new ImpressionCheckTask(this).execute();
    }

    /** Asks the user; the answer's name goes to the page's callback. */
    @JavascriptInterface
    public void showDialog(String title, String message, String callback) {
        this.b.runOnUiThread(new ShowDialogRunnable(this, title, message, callback));
    }

    @JavascriptInterface
    public void openUrl(String url) {
        this.b.runOnUiThread(new LoadUrlRunnable(this, (DetachableWebView) this.c, url));
    }

    /** Closes the wall (if shown) and answers the response with the result's name (AGREE, DECLINE, BACK). */
    @JavascriptInterface
    public void close(String result) {
        if (this.h != null) {
            this.h.disable();
        }
        if (this.i != null) {
            this.i.a(300);
        }
        if (this.d != null) {
            this.d.onConfirmation(ConfirmationResponse.ConfirmationResult.valueOf(result));
        }
    }

    /** Back on the wall closes it with BACK. */
    @Override
    public void onCancel(DialogInterface dialog) {
        close("BACK");
    }

    /** Sends the offers (with their impression results) as a report of this type. */
    public void report(int type, OffersList offers) {
        Intent intent = new Intent(this.b, MobileCoreReport.class);
        intent.putExtra("s#ge1%dp1%dys#gT1%dt1%dr1%do1%dps#ge1%dr", type);
        intent.putExtra("1%dns#ge1%dk1%do1%dt", this.a);
        intent.putExtra("com.ironsource.mobilcore.MobileCoreReport_extra_offers", offers.toString());
        this.b.startService(intent);
    }

    // ---- accessors for the bridge's helpers ----

    public static Activity m(Utils u) {
        return u.b;
    }

    public static OrientationEventListener a(Utils u) {
        return u.h;
    }

    public static RelativeLayout.LayoutParams q(Utils u) {
        return new RelativeLayout.LayoutParams(-1, -1);
    }

    public static ConfirmationResponse b(Utils u) {
        return u.d;
    }

    public static WebView f(Utils u) {
        return u.c;
    }

    /** The wall is shown: the manager keeps it showing for two seconds. */
    public static void h(Utils u) {
        OfferWallManager.getInstance().setShowing(true);
    }

    /** Starts following rotations. */
    public static void i(Utils u) {
        u.h.enable();
    }

    public static void c(Utils u, boolean visible) {
        OfferWallManager.getInstance().setOfferwallVisible(visible);
    }

    public static OffersList k(Utils u) {
        return u.f;
    }

    public static Dialog l(Utils u) {
        return u.g;
    }
}
