/*
 * Clears the field directly rather than through setShowing, so no further reset gets scheduled.
 */
package unnamed;

/**
 * Posted with a delay after the offerwall is shown. It turns the manager's showing status
 * back to false.
 *
 */
final class ShowingResetRunnable implements Runnable
{
	
	private OfferWallManager manager;
	
	ShowingResetRunnable(OfferWallManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public final void run()
	{
		manager.showing = false;
	}
}
