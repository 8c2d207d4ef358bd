/*
 * Ease-out curve (t-1)^5 + 1: fast at first, slowing to rest at 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float input) {
        float t = input - 1.0f;
        return t * (t * t * t * t) + 1.0f;
    }
}
