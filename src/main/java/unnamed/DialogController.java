/*
 * Holds the wall's bridge, layout and web view for UiTimerTask, which hideAfter schedules once per
 * call.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import com.ironsource.mobilcore.Utils;

import java.util.Timer;

/**
 * The shown wall: its bridge, layout and web view. Hiding runs after a delay on the UI thread.
 */
public final class DialogController {
    final Utils utils;
    final View layout;
    final WebView webView;

    public DialogController(Utils utils, View layout, WebView webView) {
        this.utils = utils;
        this.layout = layout;
        this.webView = webView;
    }

    public final void hideAfter(long delay) {
        // Each call starts a new Timer thread that runs a UiTimerTask for this controller after
        // delay milliseconds.
        new Timer().schedule(new UiTimerTask(this), delay);
    }
}
