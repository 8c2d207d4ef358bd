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
public final class i {
    private final Activity a;
    private String b;

    public i(Activity activity) {
        this.a = activity;
    }

    public final void a() {
        new IconFlowTask(this).execute();
    }

    public static Context a(i offer) {
        return offer.a;
    }

    public static void a(i offer, String html) {
        offer.b = html;
    }

    /** Runs the fetched flow; the page shows itself through the bridge. */
    public static void a(i offer, Context context) {
        DetachableWebView webView = new DetachableWebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new JsBridgeChromeClient(com.ironsource.mobilcore.b.t(MobileCore.b(context).getString("1%dns#ge1%dk1%do1%dts#g_1%dss#gfs#ge1%dr1%dp", "")), offer.a, webView));
        webView.loadDataWithBaseURL(ErrorReporter.getUrl(context, "dropIcon"), offer.b, "text/html", "UTF-8", null);
    }
}
