package unnamed;

import android.content.Context;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;

import com.ironsource.mobilcore.SocialWidgetItem;

import org.json.JSONObject;

final class GooglePlusWidgetItem extends SocialWidgetItem {
    public GooglePlusWidgetItem(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    @Override
    public final String getType() {
        return "ironsourceSocialWidgetGooglePlus";
    }

    @Override
    public final void parse(JSONObject widgetJson) {
        super.parse(widgetJson);
    }

    @Override
    public final void handleClick(View v) {
        try {
            // The share link is URL-encoded so characters like '&' or '?' stay inside the url
            // parameter. UTF-8 is always supported, and super.handleClick(v) runs either way.
            String shareUrl = MessageFormat.format("https://plus.google.com/share?url={0}", URLEncoder.encode(ErrorReporter.getShareLink(this.context), "UTF-8"));
            ErrorReporter.openUrl(this.activity, shareUrl, true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        super.handleClick(v);
    }
}
