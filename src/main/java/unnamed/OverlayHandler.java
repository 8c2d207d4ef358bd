package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ironsource.mobilcore.org.GameActivity;

public final class OverlayHandler extends Handler
{
    /**
     * Codes: 1 hides and 2 shows the overlay ad; 3 submits the score; 4 opens feedback only when
     * GameActivity.instance is set; 5 clears key views; 6 builds the keys again.
     */
    public final void handleMessage(Message msg)
    {
        if (msg.what == 1)
        {
            if (GameActivity.adLayout != null)
                GameActivity.adLayout.setVisibility(View.INVISIBLE);
        }
        else if (msg.what == 2)
        {
            if (GameActivity.adLayout != null)
                GameActivity.adLayout.setVisibility(View.VISIBLE);
        }
        else
        {
        if (msg.what != 5)
        {
        if (msg.what == 6)
        {
            if (GameActivity.keyPad != null)
            {
                GameActivity.keyPad.buildKeys();
                return;
            }
        }
        else
        {
        if (msg.what == 3)
        {
            GameActivity.submitScore();
            return;
        }
        if ((msg.what == 4) && (GameActivity.instance != null))
        {
            GameActivity.openFeedback();
            return;
        }
        }
        }
        else
        {
            // Runs only while the keys are built; clearing it first makes a repeated 5 a no-op.
            if ((GameActivity.keyPad != null) && (GameActivity.keyPad.built))
            {
                GameActivity.keyPad.built = false;
                int index = 0;
                while (index < GameActivity.keyPad.keyViews.size())
                {
                    GameActivity.keyPad.layout.removeView(GameActivity.keyPad.keyViews.get(index));
                    ++index;
                }
                GameActivity.keyPad.keyViews.clear();
                return;
            }
        }
        }
    }
}
