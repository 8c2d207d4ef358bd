package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.umeng.fb.ui.FeedbackConversation;

import org.json.JSONObject;

/**
 * Click handler for the send button of a conversation screen.
 */
public final class SendMessageClickListener implements View.OnClickListener
{

    final FeedbackConversation conversation;

    public SendMessageClickListener(final FeedbackConversation conversation)
    {
        this.conversation = conversation;
    }

    @Override
    public final void onClick(View view)
    {
        String s = FeedbackConversation.a_2(conversation).getText().toString();
        // Blank or whitespace-only input is ignored without any message.
        if (s == null || s.trim().length() == 0)
        {
            return;
        }
        // Text longer than 140 characters is rejected with a short toast and nothing is sent.
        if (s.length() > 140)
        {
            Toast.makeText(conversation, conversation.getString(Rhelper.of(conversation).string("UMContentTooLong")), 0).show();
            return;
        }
        JSONObject object;
        try
        {
            // On any exception object stays null, and the steps below still run with that null.
            object = FeedbackApi.send(conversation, s, FeedbackConversation.a_3(conversation).feedbackId);
        }
        catch (Exception exception)
        {
            Toast.makeText(conversation, exception.getMessage(), 0).show();
            FeedbackStore.markFailed(conversation, null);
            Logger.error(FeedbackConversation.a_2, exception.getMessage());
            object = null;
        }
        // The entry is cleared whether or not sending succeeded.
        FeedbackConversation.a_2(conversation).setText("");
        ((InputMethodManager)conversation.getSystemService("input_method")).hideSoftInputFromWindow(FeedbackConversation.a_2(conversation).getWindowToken(), 0);
        FeedbackStore.saveReply(conversation, object);
        // The conversation is reloaded by feedback id so the list shows the stored state, not just
        // the text typed here.
        FeedbackConversation.a(conversation, FeedbackStore.loadConversation(conversation, FeedbackConversation.a_3(conversation).feedbackId));
        FeedbackConversation.a_4(conversation).setData(FeedbackConversation.a_3(conversation));
        FeedbackConversation.a_4(conversation).notifyDataSetChanged();
        // Scrolls to the newest row.
        conversation.setSelection(FeedbackConversation.a_4(conversation).getCount() - 1);
        // The task is queued only after the list has been refreshed.
        FeedbackSendTask sendTask = new FeedbackSendTask(object, conversation);
        FeedbackConversation.a_3.submit(sendTask);
    }

}
