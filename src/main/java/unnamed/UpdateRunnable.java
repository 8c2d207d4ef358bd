package unnamed;

public final class UpdateRunnable
        implements Runnable
{
    public UpdateRunnable(com.ironsource.mobilcore.IconTitleWidget flowCompViewHolder)
    {
        holder = flowCompViewHolder;
    }

    /**
     * Wraps IconTitleWidget.pulseBadge(holder) so it can be scheduled as a Runnable.
     */
    public final void run()
    {
        com.ironsource.mobilcore.IconTitleWidget.pulseBadge(holder);
    }

    private com.ironsource.mobilcore.IconTitleWidget holder;
}
