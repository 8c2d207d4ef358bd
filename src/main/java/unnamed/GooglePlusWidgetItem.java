package unnamed;

import android.content.Context;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;

import com.ironsource.mobilcore.m;

import org.json.JSONObject;

final class GooglePlusWidgetItem extends m {
    public GooglePlusWidgetItem(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    @Override
    public final String d_2() {
        return "ironsourceSocialWidgetGooglePlus";
    }

    @Override
    public final void a(JSONObject widgetJson) {
        super.a(widgetJson);
    }

    @Override
    public final void a(View v) {
        try {
            // The share link is URL-encoded so characters like '&' or '?' stay inside the url
            // parameter. UTF-8 is always supported, and super.a(v) runs either way.
            String shareUrl = MessageFormat.format("https://plus.google.com/share?url={0}", URLEncoder.encode(ErrorReporter.getShareLink(this.a), "UTF-8"));
            ErrorReporter.openUrl(this.c, shareUrl, true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        super.a(v);
    }
}
