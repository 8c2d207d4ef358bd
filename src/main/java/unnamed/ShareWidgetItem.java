package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ironsource.mobilcore.m;

import org.json.JSONObject;

final class ShareWidgetItem extends m {
    private Intent shareIntent;

    public ShareWidgetItem(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    @Override
    public final String d_2() {
        return "ironsourceSocialWidgetShare";
    }

    @Override
    public final void a(JSONObject widgetJson) {
        // A null intent means clicks start no activity and only run the base handling.
        this.shareIntent = ErrorReporter.createIntent(widgetJson);
        super.a(widgetJson);
    }

    @Override
    public final void a(View v) {
        if (this.shareIntent != null) {
            this.a.startActivity(this.shareIntent);
        }
        super.a(v);
    }
}
