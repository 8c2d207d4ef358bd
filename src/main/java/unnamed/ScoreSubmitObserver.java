package unnamed;

import com.ironsource.mobilcore.org.s;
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
        // Acts only while s.b_2 is set; nulling it makes a second callback do nothing, and s.a_10
        // is reset on both paths.
        if (s.b_2 != null)
        {
            s.b_2.dismiss();
            s.b_2 = null;
            s.a_10 = 0.0D;
            // s.a supplies the Context for the dialog and its icon resource.
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(s.a);
            builder.setMessage("The score could not be submitted.");
            builder.setIcon(s.a.getResources().getDrawable(R.drawable.icon));
            builder.setPositiveButton("Too bad\u2026", null);
            builder.create().show();
        }
    }

    public final void requestControllerDidReceiveResponse(RequestController requestController)
    {
        if (s.b_2 != null)
        {
            s.b_2.dismiss();
            s.b_2 = null;
            s.a_10 = 0.0D;
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(s.a);
            builder.setMessage("Your Score was submitted to Server. Check out the Leaderboards!");
            builder.setIcon(s.a.getResources().getDrawable(R.drawable.icon));
            builder.setTitle("Leaderboard");
            // The positive button is handled by ActivityLaunchListener; the negative one only
            // closes the dialog.
            builder.setPositiveButton("Leaderboard", new ActivityLaunchListener(this));
            builder.setNegativeButton("Awesome!", null);
            builder.create().show();
        }
    }
}
