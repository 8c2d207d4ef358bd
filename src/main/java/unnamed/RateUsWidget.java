/*
 * After the base click handling, builds a market details link from this app's package name and
 * starts it as an ACTION_VIEW intent from the hosting activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Opens the app's store page.
final class RateUsWidget extends IconTextItem {
    public RateUsWidget(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    public final String getType() {
        return "ironsourceRateUs";
    }

    public final void handleClick(View view) {
        super.handleClick(view);
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.context.getPackageName())));
    }
}
