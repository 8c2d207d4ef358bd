/*
 * Carries the slider reference that BackKeyLayout checks and dismisses when the back key is
 * pressed.
 */
package unnamed;

public final class OverlayHolder {
    SliderManager slider;
}
