/*
 * Chains badge pulses from the animation end callback. Each end calls pulseBadge and then
 * countPulse on the widget, and getPulseCount caps how many times this repeats.
 */
package unnamed;

import android.view.animation.Animation;

public final class FlowAnimationListener
        implements Animation.AnimationListener
{
    public FlowAnimationListener(com.ironsource.mobilcore.IconTitleWidget widget)
    {
        this.widget = widget;
    }

    public final void onAnimationEnd(Animation animation)
    {
        // Once getPulseCount(holder) reaches 3, the end of an animation no longer triggers pulseBadge
        // and countPulse.
        if (com.ironsource.mobilcore.IconTitleWidget.getPulseCount(widget) < 3)
        {
            com.ironsource.mobilcore.IconTitleWidget.pulseBadge(widget);
            com.ironsource.mobilcore.IconTitleWidget.countPulse(widget);
        }
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }

    private com.ironsource.mobilcore.IconTitleWidget widget;
}
