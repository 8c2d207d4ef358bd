/*
 * Runs a 300 ms fade from transparent to opaque on the dialog's layout. The end listener receives
 * this host, so it can reach the dialog through it.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Fades the wall in; WebAnimationEndListener then starts the page's content.
 */
public final class AnimationHost {
    final DialogController dialog;

    public AnimationHost(DialogController dialog) {
        this.dialog = dialog;
    }

    public final void fadeIn() {
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        fadeIn.setAnimationListener(new WebAnimationEndListener(this));
        this.dialog.layout.startAnimation(fadeIn);
    }
}
