/*
 * Runs the icon offer's flow page in a JavaScript-enabled web view wired to the bridge. start()
 * launches an IconFlowTask on this offer. The static accessors give such helpers the activity and
 * let them store the fetched page. runFlow must come after setHtml, because it loads whatever html
 * holds at that moment.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.content.Context;

import unnamed.DetachableWebView;
import unnamed.ErrorReporter;
import unnamed.IconFlowTask;
import unnamed.JsBridgeChromeClient;

/**
 * The icon offer: fetches its flow page ("dropIcon") and runs it with the web bridge.
 */
public final class IconOffer {
    private final Activity activity;
    private String html;

    public IconOffer(Activity activity) {
        this.activity = activity;
    }

    public final void start() {
        new IconFlowTask(this).execute();
    }

    public static Context getContext(IconOffer offer) {
        return offer.activity;
    }

    public static void setHtml(IconOffer offer, String html) {
        offer.html = html;
    }

    /** Runs the fetched flow; the page shows itself through the bridge. */
    public static void runFlow(IconOffer offer, Context context) {
        DetachableWebView webView = new DetachableWebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge gets the value MobileCore.init stored in the SDK prefs, passed through
        // SdkUtils.t unchanged, together with the offer's activity and this web view.
        webView.setWebChromeClient(new JsBridgeChromeClient(com.ironsource.mobilcore.SdkUtils.t(MobileCore.getPrefs(context).getString("1%dns#ge1%dk1%do1%dts#g_1%dss#gfs#ge1%dr1%dp", "")), offer.activity, webView));
        // Loads the page with the dropIcon endpoint as its base URL, so relative links in it
        // resolve against the backend.
        webView.loadDataWithBaseURL(ErrorReporter.getUrl(context, "dropIcon"), offer.html, "text/html", "UTF-8", null);
    }
}
