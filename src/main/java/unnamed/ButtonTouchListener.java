/*
 * Gives an IconTitleWidget's view a pressed look while a finger is down. On press it swaps in the
 * pressed background and pressed text colors for the given labels; on release or cancel it
 * restores the normal ones. Returning false leaves the event unconsumed, so click handling still
 * runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public final class ButtonTouchListener
        implements android.view.View.OnTouchListener
{

    public ButtonTouchListener(com.ironsource.mobilcore.IconTitleWidget widget, ThemeColorState themeColorState, TextView views[])
    {
        this.widget = widget;
        colors = themeColorState;
        // Only these labels are recolored; other text in the widget keeps its colors.
        labels = views;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        // The branch below undoes it with getNormalBackground and true.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
        {
            com.ironsource.mobilcore.SdkUtils.setBackground(widget.view, com.ironsource.mobilcore.IconTitleWidget.getPressedBackground(widget));
            widget.theme.applyTextColors(false, colors, labels);
        } else
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
        {
            com.ironsource.mobilcore.SdkUtils.setBackground(widget.view, com.ironsource.mobilcore.IconTitleWidget.getNormalBackground(widget));
            widget.theme.applyTextColors(true, colors, labels);
        }
        return false;
    }

    private com.ironsource.mobilcore.IconTitleWidget widget;
    private ThemeColorState colors;
    private TextView[] labels;
}
