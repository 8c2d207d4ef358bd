package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ironsource.mobilcore.org.KeyPad$KeyView;
import com.ironsource.mobilcore.org.GameActivity;

public final class OverlayHandler extends Handler
{
    /**
     * Codes: 1 hides and 2 shows the overlay ad; 3 submits the score; 4 opens feedback only when
     * GameActivity.instance is set; 5 clears key views; 6 builds the keys again.
     */
    public final void handleMessage(Message paramMessage)
    {
        if (paramMessage.what == 1)
        {
            if (GameActivity.adLayout != null)
                GameActivity.adLayout.setVisibility(View.INVISIBLE);
        }
        else if (paramMessage.what == 2)
        {
            if (GameActivity.adLayout != null)
                GameActivity.adLayout.setVisibility(View.VISIBLE);
        }
        else
        {
        if (paramMessage.what != 5)
        {
        if (paramMessage.what == 6)
        {
            if (GameActivity.keyPad != null)
            {
                GameActivity.keyPad.buildKeys();
                return;
            }
        }
        else
        {
        if (paramMessage.what == 3)
        {
            GameActivity.submitScore();
            return;
        }
        if ((paramMessage.what == 4) && (GameActivity.instance != null))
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
                    KeyPad$KeyView kv = (KeyPad$KeyView)GameActivity.keyPad.keyViews.get(index);
                    GameActivity.keyPad.layout.removeView(kv);
                    ++index;
                }
                GameActivity.keyPad.keyViews.clear();
                return;
            }
        }
        }
    }
}
