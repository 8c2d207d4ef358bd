/*
 * Reports the outcome of a score submission to the player through GameActivity's statics. Both
 * callbacks dismiss and clear the progress dialog, reset the pending score and show an alert. The
 * failure alert only has a dismiss button; the success alert's Leaderboard button goes through
 * ActivityLaunchListener. The shared scoreProgressDialog acts as a once-only guard across the two
 * callbacks.
 */
package unnamed;

import com.ironsource.mobilcore.org.GameActivity;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;

public final class ScoreSubmitObserver
        implements RequestControllerObserver
{

    public ScoreSubmitObserver()
    {
    }

    public final void requestControllerDidFail(RequestController requestController, Exception exception)
    {
        // Acts only while the progress dialog is set; nulling it makes a second callback do nothing, and the score
        // is reset on both paths.
        if (GameActivity.scoreProgressDialog != null)
        {
            GameActivity.scoreProgressDialog.dismiss();
            GameActivity.scoreProgressDialog = null;
            GameActivity.scoreValue = 0.0D;
            // GameActivity.instance supplies the Context for the dialog and its icon resource.
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(GameActivity.instance);
            builder.setMessage("The score could not be submitted.");
            builder.setIcon(GameActivity.instance.getResources().getDrawable(R.drawable.icon));
            // A null listener makes the button just dismiss the alert.
            builder.setPositiveButton("Too bad\u2026", null);
            builder.create().show();
        }
    }

    public final void requestControllerDidReceiveResponse(RequestController requestController)
    {
        // Same guard as the failure path, so only the first callback to arrive while the dialog is
        // set shows an alert.
        if (GameActivity.scoreProgressDialog != null)
        {
            GameActivity.scoreProgressDialog.dismiss();
            GameActivity.scoreProgressDialog = null;
            GameActivity.scoreValue = 0.0D;
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(GameActivity.instance);
            builder.setMessage("Your Score was submitted to Server. Check out the Leaderboards!");
            builder.setIcon(GameActivity.instance.getResources().getDrawable(R.drawable.icon));
            builder.setTitle("Leaderboard");
            // ActivityLaunchListener receives this observer; the negative button only dismisses.
            builder.setPositiveButton("Leaderboard", new ActivityLaunchListener(this));
            builder.setNegativeButton("Awesome!", null);
            builder.create().show();
        }
    }
}
