/*
 * A click shows dialog 0 instead of loading when the last scores request failed; otherwise it
 * shows dialog 1 and asks the controller for the previous range, which ScoreRequestObserver then
 * resolves.
 */
package unnamed;

import android.view.View;

public final class PreviousRangeClickListener
        implements android.view.View.OnClickListener
{
    public PreviousRangeClickListener(com.ironsource.mobilcore.org.LeaderboardActivity leaderboardActivity)
    {
        activity = leaderboardActivity;
    }

    public final void onClick(View view)
    {
        // ScoreRequestObserver sets this flag on failure and clears it on success, so after a
        // failure this button only shows dialog 0 until a load succeeds.
        if (com.ironsource.mobilcore.org.LeaderboardActivity.isLoadFailed())
        {
            activity.showDialog(0);
        } else
        {
            activity.showDialog(1);
            com.ironsource.mobilcore.org.LeaderboardActivity.getScoresController(activity).loadPreviousRange();
        }
    }

    final com.ironsource.mobilcore.org.LeaderboardActivity activity;
}
