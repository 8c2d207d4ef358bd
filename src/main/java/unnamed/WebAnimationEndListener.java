/*
 * Finishes showing the offer-wall web view once its animation ends: it marks Utils as showing,
 * re-enables the orientation listener, flags the offer wall visible and runs the page's
 * loadContent() script. Start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.ironsource.mobilcore.Utils;

final class WebAnimationEndListener implements Animation.AnimationListener {
    private AnimationHost host;

    WebAnimationEndListener(AnimationHost host) {
        this.host = host;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Utils.markShowing(this.host.dialog.utils);
        Utils.enableOrientationListener(this.host.dialog.utils);
        Utils.setOfferwallVisible(this.host.dialog.utils, true);
        this.host.dialog.webView.loadUrl("javascript:loadContent()");
    }
}
