/*
 * A clickable icon-and-title row. When tapped, it runs the parent's click handling first and then
 * opens the offer wall for its activity, passing a null second argument.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.ironsource.mobilcore.MobileCore;

final class OfferWallButton extends IconTextItem {
    public OfferWallButton(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    public final String getType() {
        return "ironsourceOfferWallOpener";
    }

    public final void handleClick(View view) {
        super.handleClick(view);
        MobileCore.showOfferWall(this.activity, null);
    }
}
