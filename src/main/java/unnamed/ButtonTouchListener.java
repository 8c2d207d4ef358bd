package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public final class ButtonTouchListener
        implements android.view.View.OnTouchListener
{

    public ButtonTouchListener(com.ironsource.mobilcore.o flowCompViewHolder, ThemeColorState themeColorState, TextView adSign[])
    {
        panel = flowCompViewHolder;
        mode = themeColorState;
        labels = adSign;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        // 0 is ACTION_DOWN; the branch below undoes it with o.b and true.
        if (motionEvent.getAction() == 0)
        {
            com.ironsource.mobilcore.b.a(panel.e, com.ironsource.mobilcore.o.a(panel));
            panel.b_5.applyTextColors(false, mode, labels);
        } else
        if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3)
        {
            com.ironsource.mobilcore.b.a(panel.e, com.ironsource.mobilcore.o.b(panel));
            panel.b_5.applyTextColors(true, mode, labels);
        }
        // Returning false leaves the event unconsumed, so click handling still runs.
        return false;
    }

    private com.ironsource.mobilcore.o panel;
    private ThemeColorState mode;
    private TextView[] labels;
}
