/*
 * A social widget row whose tap opens the Facebook sharer in the browser, then runs the base
 * widget's click handling.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;

import com.ironsource.mobilcore.SocialWidgetItem;

// Opens the Facebook share page for the app's share link.
final class FacebookWidgetItem extends SocialWidgetItem {
    public FacebookWidgetItem(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    @Override
    public final String getType() {
        // This type string identifies the widget.
        return "ironsourceSocialWidgetFacebook";
    }

    @Override
    public final void handleClick(View v) {
        openSharePage(this.activity, "https://www.facebook.com/sharer/sharer.php?u={0}");
        // The share page is opened before the base click handling runs.
        super.handleClick(v);
    }

    // The page is the pattern with the URL-encoded share link in place of {0}.
    static void openSharePage(Activity activity, String pattern) {
        try {
            // The share page opens in a new task. The pattern's {0} receives the encoded link, for
            // example ...sharer.php?u=https%3A%2F%2Fplay.google.com%2F....
            ErrorReporter.openUrl(activity, MessageFormat.format(pattern, URLEncoder.encode(ErrorReporter.getShareLink(activity), "UTF-8")), true);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            e.printStackTrace();
        }
    }
}
