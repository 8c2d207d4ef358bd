/*
 * parse builds the share intent from the JSON before the base parse runs; a tap runs the base
 * click handling first and then starts that intent from the hosting activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

// Shares the app with the intent its JSON describes; without one a tap only closes the slider.
final class ShareWidget extends IconTextItem {
    private Intent shareIntent;

    public ShareWidget(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    public final String getType() {
        return "ironsourceShare";
    }

    public final void parse(JSONObject json) {
        // A null result leaves handleClick with nothing to start.
        this.shareIntent = ErrorReporter.createIntent(json);
        super.parse(json);
    }

    public final void handleClick(View view) {
        super.handleClick(view);
        if (this.shareIntent != null) {
            this.activity.startActivity(this.shareIntent);
        }
    }
}
