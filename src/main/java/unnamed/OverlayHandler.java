package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ironsource.mobilcore.org.i;
import com.ironsource.mobilcore.org.s;

public final class OverlayHandler extends Handler
{
    /**
     * Codes: 1 hides and 2 shows s.a_12; 3 calls s.c(); 4 calls s.d() only when s.a is set; 5
     * clears key views; 6 calls s.a_4.a().
     */
    public final void handleMessage(Message paramMessage)
    {
        if (paramMessage.what == 1)
        {
            if (s.a_12 != null)
                s.a_12.setVisibility(View.INVISIBLE);
        }
        else if (paramMessage.what == 2)
        {
            if (s.a_12 != null)
                s.a_12.setVisibility(View.VISIBLE);
        }
        else
        {
        if (paramMessage.what != 5)
        {
        if (paramMessage.what == 6)
        {
            if (s.a_4 != null)
            {
                s.a_4.a();
                return;
            }
        }
        else
        {
        if (paramMessage.what == 3)
        {
            s.c();
            return;
        }
        if ((paramMessage.what == 4) && (s.a != null))
        {
            s.d();
            return;
        }
        }
        }
        else
        {
            // Runs only while s.a_4.a is set; clearing it first makes a repeated 5 a no-op.
            if ((s.a_4 != null) && (s.a_4.a))
            {
                s.a_4.a = false;
                int index = 0;
                while (index < s.a_4.a_2.size())
                {
                    i.KeyView kv = (i.KeyView)s.a_4.a_2.get(index);
                    s.a_4.a_3.removeView(kv);
                    ++index;
                }
                s.a_4.a_2.clear();
                return;
            }
        }
        }
    }
}
