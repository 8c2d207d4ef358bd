/*
 * An icon-and-text row whose tap runs the base click handling, then opens the feedback
 * conversations list.
 */
package unnamed;

import android.content.Context;
import android.view.View;

// Opens the feedback conversations.
final class FeedbackWidget extends IconTextItem {
    public FeedbackWidget(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    public final String getType() {
        return "ironsourceFeedback";
    }

    public final void handleClick(View view) {
        // The base handling runs before the activity starts.
        super.handleClick(view);
        FeedbackLauncher.startConversationsActivity(this.activity);
    }
}
