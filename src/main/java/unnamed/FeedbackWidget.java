package unnamed;

import android.content.Context;
import android.view.View;

// Opens the feedback conversations.
final class FeedbackWidget extends IconTextItem {
    public FeedbackWidget(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    public final String d_2() {
        return "ironsourceFeedback";
    }

    public final void a(View view) {
        super.a(view);
        FeedbackLauncher.startConversationsActivity(this.c);
    }
}
