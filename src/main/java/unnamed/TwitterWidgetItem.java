/*
 * Hands the tweet-intent address with its {0} slot to FacebookWidgetItem.openSharePage and only
 * then runs the base click handling, so the share page starts before the base handler does.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.ironsource.mobilcore.SocialWidgetItem;

// Opens the Twitter share page for the app's share link.
final class TwitterWidgetItem extends SocialWidgetItem {
    public TwitterWidgetItem(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    @Override
    public final String getType() {
        return "ironsourceSocialWidgetTwitter";
    }

    @Override
    public final void handleClick(View v) {
        FacebookWidgetItem.openSharePage(this.activity, "https://twitter.com/intent/tweet?url={0}");
        super.handleClick(v);
    }
}
