package unnamed;

public final class UpdateRunnable
        implements Runnable
{
    public UpdateRunnable(com.ironsource.mobilcore.o flowCompViewHolder)
    {
        holder = flowCompViewHolder;
    }

    /**
     * Wraps o.c(holder) so it can be scheduled as a Runnable.
     */
    public final void run()
    {
        com.ironsource.mobilcore.o.c(holder);
    }

    private com.ironsource.mobilcore.o holder;
}
