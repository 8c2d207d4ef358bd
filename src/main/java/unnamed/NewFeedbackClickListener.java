/*
 * Click handler on the conversation-list screen that passes that screen to FeedbackLauncher.init.
 * init may record it as a context and then opens the send-feedback screen.
 */
package unnamed;

import android.view.View;

import com.umeng.fb.ui.FeedbackConversations;

public final class NewFeedbackClickListener implements View.OnClickListener
{

    final FeedbackConversations conversations;

    public NewFeedbackClickListener(final FeedbackConversations conversations)
    {
        this.conversations = conversations;
    }

    @Override
    public final void onClick(final View view)
    {
        FeedbackLauncher.init(conversations);
    }
}
