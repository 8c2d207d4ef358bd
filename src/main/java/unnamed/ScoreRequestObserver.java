/*
 * Receives the results of leaderboard score requests for the activity. On success it fills the
 * scores list with a new adapter, enables the paging buttons from hasNextRange and
 * hasPreviousRange, clears the failure flag and dismisses loading dialog 1. On a non-cancel
 * failure it swaps dialog 1 for dialog 0 and sets the flag that PreviousRangeClickListener checks.
 */
package unnamed;

import android.widget.ListView;

import com.scoreloop.client.android.core.controller.RequestCancelledException;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoresController;

import java.util.List;

public final class ScoreRequestObserver
        implements RequestControllerObserver
{
    final com.ironsource.mobilcore.org.LeaderboardActivity activity;

    public ScoreRequestObserver(com.ironsource.mobilcore.org.LeaderboardActivity leaderboardActivity)
    {
        activity = leaderboardActivity;
    }

    public final void requestControllerDidFail(RequestController requestController, Exception exception)
    {
        // A cancelled request stays silent; any other failure swaps dialog 1 for dialog 0 and sets
        // the failure flag.
        if (!(exception instanceof RequestCancelledException))
        {
            activity.dismissDialog(1);
            activity.showDialog(0);
            com.ironsource.mobilcore.org.LeaderboardActivity.setLoadFailed(true);
        }
    }

    public final void requestControllerDidReceiveResponse(RequestController requestController)
    {
        // The cast requires that this observer is attached only to a ScoresController.
        ScoresController scoresController = (ScoresController)requestController;
        List scoreList = scoresController.getScores();
        ListView listView = (ListView)activity.findViewById(R.id.listScores);
        // A fresh adapter is built for each response, replacing the list's earlier rows.
        listView.setAdapter(new ScoreListAdapter(this, activity, scoreList));
        listView.setOnItemClickListener(new ScoreItemClickListener(this));
        // getProfileButton's button follows hasNextRange and getRankButton's follows
        // hasPreviousRange, so at the last or first range the matching button is disabled.
        com.ironsource.mobilcore.org.LeaderboardActivity.getProfileButton(activity).setEnabled(scoresController.hasNextRange());
        com.ironsource.mobilcore.org.LeaderboardActivity.getRankButton(activity).setEnabled(scoresController.hasPreviousRange());
        com.ironsource.mobilcore.org.LeaderboardActivity.setLoadFailed(false);
        // Closes the dialog 1 that the range click listeners showed before the load.
        activity.dismissDialog(1);
    }
}
