/*
 * Handles a click on a slider widget. It lets the widget react first, opens the widget's URL when
 * there is one, then logs a slider click event with the widget type and position.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class SliderClickListener
        implements android.view.View.OnClickListener
{
    public SliderClickListener(com.ironsource.mobilcore.BaseWidget widget)
    {
        this.widget = widget;
    }

    public final void onClick(View view)
    {
        widget.handleClick(view);
        // The second call runs only when BaseWidget.getUrl(holder) returns a non-empty string.
        if (!TextUtils.isEmpty(com.ironsource.mobilcore.BaseWidget.getUrl(widget)))
            widget.openUrl(com.ironsource.mobilcore.BaseWidget.getUrl(widget));
        // The position stays null for negative values, e.g. -1 sends a null position extra, while
        // 0 and up are sent as decimal strings.
        String slotPos = null;
        if (widget.position >= 0)
            slotPos = String.valueOf(widget.position);
        com.ironsource.mobilcore.SdkLog.event(widget.context, "slider", "widget", "click", new com.ironsource.mobilcore.EventExtra("type", widget.getType()), new com.ironsource.mobilcore.EventExtra("position", slotPos));
    }

    private com.ironsource.mobilcore.BaseWidget widget;
}
