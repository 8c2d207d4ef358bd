package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class SliderClickListener
        implements android.view.View.OnClickListener
{
    public SliderClickListener(com.ironsource.mobilcore.n sliderOffer)
    {
        holder = sliderOffer;
    }

    public final void onClick(View view)
    {
        holder.a(view);
        // The second call runs only when n.a(holder) returns a non-empty string.
        if (!TextUtils.isEmpty(com.ironsource.mobilcore.n.a(holder)))
            holder.a(com.ironsource.mobilcore.n.a(holder));
        String slotPos = null;
        // A negative d means no slot, so "position" is sent with a null value.
        if (holder.d >= 0)
            slotPos = String.valueOf(holder.d);
        com.ironsource.mobilcore.j.a(holder.a, "slider", "widget", "click", new com.ironsource.mobilcore.p("type", holder.d_2()), new com.ironsource.mobilcore.p("position", slotPos));
    }

    private com.ironsource.mobilcore.n holder;
}
