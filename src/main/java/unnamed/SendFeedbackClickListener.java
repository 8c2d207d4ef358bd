/*
 * Click handler on the send screen that opens the conversation list, finishes the send screen and
 * then hides the soft keyboard for its content view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.umeng.fb.ui.SendFeedback;

public final class SendFeedbackClickListener implements View.OnClickListener
{

    final SendFeedback feedback;

    public SendFeedbackClickListener(final SendFeedback feedback)
    {
        this.feedback = feedback;
    }

    @Override
    public final void onClick(final View view)
    {
        FeedbackLauncher.startConversationsActivity(feedback);
        // finish only schedules teardown, so the content view's window token is still available to
        // the keyboard call that follows.
        feedback.finish();
        ((InputMethodManager)feedback.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SendFeedback.getContent(feedback).getWindowToken(), 0);
    }
}
