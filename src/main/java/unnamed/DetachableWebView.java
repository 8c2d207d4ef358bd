/*
 * A WebView that tracks whether it is attached to a window and drops loadUrl and reload calls
 * while it is detached. The attach and detach callbacks flip the flag and log the change. The back
 * key is only logged, then handled as usual.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

public final class DetachableWebView extends WebView {

    /**
     * Starts false, so a new view loads URLs even before its first attach. Only the two window
     * callbacks change it.
     */
    private boolean detached;

    public DetachableWebView(Context context) {
        super(context);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        com.ironsource.mobilcore.SdkLog.log("MCWebView | onDetachedFromWindow() ", 55);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        com.ironsource.mobilcore.SdkLog.log("MCWebView | onAttachedWindow", 55);
    }

    @Override
    public final void loadUrl(String url) {
        // While detached the URL is dropped, not queued, so it must be loaded again after the view
        // is reattached.
        if (!detached) {
            super.loadUrl(url);
        }
    }

    @Override
    public final void reload() {
        if (!detached) {
            super.reload();
        }
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            com.ironsource.mobilcore.SdkLog.log("got back key", 55);
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
