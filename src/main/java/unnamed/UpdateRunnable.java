package unnamed;

public final class UpdateRunnable
        implements Runnable
{
    public UpdateRunnable(com.ironsource.mobilcore.IconTitleWidget widget)
    {
        this.widget = widget;
    }

    /**
     * Wraps IconTitleWidget.pulseBadge(holder) so it can be scheduled as a Runnable.
     */
    public final void run()
    {
        com.ironsource.mobilcore.IconTitleWidget.pulseBadge(widget);
    }

    private com.ironsource.mobilcore.IconTitleWidget widget;
}
