package unnamed;

import android.view.animation.Animation;

public final class FlowAnimationListener
        implements Animation.AnimationListener
{
    public FlowAnimationListener(com.ironsource.mobilcore.o flowCompViewHolder)
    {
        holder = flowCompViewHolder;
    }

    public final void onAnimationEnd(Animation animation)
    {
        // Once o.d(holder) reaches 3, the end of an animation no longer triggers c and e.
        if (com.ironsource.mobilcore.o.d(holder) < 3)
        {
            com.ironsource.mobilcore.o.c(holder);
            com.ironsource.mobilcore.o.e(holder);
        }
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }

    private com.ironsource.mobilcore.o holder;
}
