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

    public final String d_2() {
        return "ironsourceShare";
    }

    public final void a(JSONObject json) {
        this.shareIntent = ErrorReporter.createIntent(json);
        super.a(json);
    }

    public final void a(View view) {
        super.a(view);
        if (this.shareIntent != null) {
            this.c.startActivity(this.shareIntent);
        }
    }
}
