package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class SliderClickListener
        implements android.view.View.OnClickListener
{
    public SliderClickListener(com.ironsource.mobilcore.BaseWidget sliderOffer)
    {
        holder = sliderOffer;
    }

    public final void onClick(View view)
    {
        holder.handleClick(view);
        // The second call runs only when BaseWidget.getUrl(holder) returns a non-empty string.
        if (!TextUtils.isEmpty(com.ironsource.mobilcore.BaseWidget.getUrl(holder)))
            holder.openUrl(com.ironsource.mobilcore.BaseWidget.getUrl(holder));
        String slotPos = null;
        // A negative d means no slot, so "position" is sent with a null value.
        if (holder.position >= 0)
            slotPos = String.valueOf(holder.position);
        com.ironsource.mobilcore.SdkLog.event(holder.context, "slider", "widget", "click", new com.ironsource.mobilcore.EventExtra("type", holder.getType()), new com.ironsource.mobilcore.EventExtra("position", slotPos));
    }

    private com.ironsource.mobilcore.BaseWidget holder;
}
