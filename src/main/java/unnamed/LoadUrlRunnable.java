/*
 * Loads a URL into the given web view and then marks the Utils instance as showing; as a Runnable
 * it can be posted to the thread that owns the view.
 */
package unnamed;

import com.ironsource.mobilcore.Utils;

public final class LoadUrlRunnable implements Runnable {
    private Utils utils;
    private DetachableWebView webView;
    private String url;

    public LoadUrlRunnable(Utils utils, DetachableWebView webView, String url) {
        this.utils = utils;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void run() {
        this.webView.loadUrl(this.url);
        Utils.markShowing(this.utils);
    }
}
