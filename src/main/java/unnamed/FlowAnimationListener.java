package unnamed;

import android.view.animation.Animation;

public final class FlowAnimationListener
        implements Animation.AnimationListener
{
    public FlowAnimationListener(com.ironsource.mobilcore.IconTitleWidget flowCompViewHolder)
    {
        holder = flowCompViewHolder;
    }

    public final void onAnimationEnd(Animation animation)
    {
        // Once getPulseCount(holder) reaches 3, the end of an animation no longer triggers pulseBadge
        // and countPulse.
        if (com.ironsource.mobilcore.IconTitleWidget.getPulseCount(holder) < 3)
        {
            com.ironsource.mobilcore.IconTitleWidget.pulseBadge(holder);
            com.ironsource.mobilcore.IconTitleWidget.countPulse(holder);
        }
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }

    private com.ironsource.mobilcore.IconTitleWidget holder;
}
