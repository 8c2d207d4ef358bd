/*
 * A click shows the activity's dialog 1 and asks its scores controller for the next range;
 * ScoreRequestObserver dismisses that dialog when a response or a non-cancel failure arrives.
 */
package unnamed;

import android.view.View;

public final class NextRangeClickListener
        implements android.view.View.OnClickListener
{
    public NextRangeClickListener(com.ironsource.mobilcore.org.LeaderboardActivity leaderboardActivity)
    {
        activity = leaderboardActivity;
    }

    public final void onClick(View view)
    {
        activity.showDialog(1);
        com.ironsource.mobilcore.org.LeaderboardActivity.getScoresController(activity).loadNextRange();
    }

    final com.ironsource.mobilcore.org.LeaderboardActivity activity;
}
