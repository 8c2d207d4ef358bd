package unnamed;

import android.content.Context;
import android.view.View;

import com.ironsource.mobilcore.MobileCore;

final class OfferWallButton extends IconTextItem {
    public OfferWallButton(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    public final String d_2() {
        return "ironsourceOfferWallOpener";
    }

    /**
     * Runs the base click handling first, then opens the offer wall with a null second argument.
     */
    public final void a(View view) {
        super.a(view);
        MobileCore.showOfferWall(this.c, null);
    }
}
