package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public final class ButtonTouchListener
        implements android.view.View.OnTouchListener
{

    public ButtonTouchListener(com.ironsource.mobilcore.IconTitleWidget flowCompViewHolder, ThemeColorState themeColorState, TextView adSign[])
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
            com.ironsource.mobilcore.SdkUtils.setBackground(panel.view, com.ironsource.mobilcore.IconTitleWidget.getPressedBackground(panel));
            panel.theme.applyTextColors(false, mode, labels);
        } else
        if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3)
        {
            com.ironsource.mobilcore.SdkUtils.setBackground(panel.view, com.ironsource.mobilcore.IconTitleWidget.getNormalBackground(panel));
            panel.theme.applyTextColors(true, mode, labels);
        }
        // Returning false leaves the event unconsumed, so click handling still runs.
        return false;
    }

    private com.ironsource.mobilcore.IconTitleWidget panel;
    private ThemeColorState mode;
    private TextView[] labels;
}
