/*
 * A social widget item that turns its JSON into an Intent during parse. A click starts that Intent
 * from the stored context when one was built, and in every case then runs the base item's click
 * handling.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ironsource.mobilcore.SocialWidgetItem;

import org.json.JSONObject;

final class ShareWidgetItem extends SocialWidgetItem {
    private Intent shareIntent;

    public ShareWidgetItem(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    @Override
    public final String getType() {
        return "ironsourceSocialWidgetShare";
    }

    @Override
    public final void parse(JSONObject widgetJson) {
        this.shareIntent = ErrorReporter.createIntent(widgetJson);
        super.parse(widgetJson);
    }

    @Override
    public final void handleClick(View v) {
        if (this.shareIntent != null) {
            this.context.startActivity(this.shareIntent);
        }
        super.handleClick(v);
    }
}
