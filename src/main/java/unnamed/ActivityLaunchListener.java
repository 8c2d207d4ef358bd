/*
 * Starts LeaderboardActivity from the static GameActivity.instance instead of the dialog's own
 * context. That field must therefore point at a live activity when the button is pressed. The
 * button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.ironsource.mobilcore.org.GameActivity;
import com.ironsource.mobilcore.org.LeaderboardActivity;

/**
 * "Leaderboard" after a submitted score: opens the leaderboard from the game.
 */
public final class ActivityLaunchListener implements DialogInterface.OnClickListener {
    final ScoreSubmitObserver observer;

    public ActivityLaunchListener(ScoreSubmitObserver scoreSubmitObserver) {
        this.observer = scoreSubmitObserver;
    }

    public final void onClick(DialogInterface dialog, int which) {
        GameActivity.instance.startActivity(new Intent(GameActivity.instance, LeaderboardActivity.class));
    }
}
