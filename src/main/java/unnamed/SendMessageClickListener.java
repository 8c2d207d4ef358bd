/*
 * Handles the send button on a conversation screen. It checks the typed text, builds a JSON reply
 * for the current feedback id, saves it, reloads the conversation into the adapter so the list
 * shows it, and then queues a FeedbackSendTask on the shared send executor. The view refresh
 * happens before the task is submitted.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.umeng.fb.ui.FeedbackConversation;

import org.json.JSONObject;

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
        String text = FeedbackConversation.getReply(conversation).getText().toString();
        // Empty or whitespace-only input is ignored, and the field is left untouched.
        if (text == null || text.trim().length() == 0)
        {
            return;
        }
        // Length counts raw characters including spaces: 140 is accepted, 141 shows a toast and
        // returns with the text kept for editing.
        if (text.length() > 140)
        {
            Toast.makeText(conversation, conversation.getString(Rhelper.of(conversation).string("UMContentTooLong")), Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject reply;
        try
        {
            reply = FeedbackApi.buildReply(conversation, text, FeedbackConversation.getData(conversation).feedbackId);
        }
        catch (Exception exception)
        {
            // After a build failure the reply stays null, and every step below still runs with
            // that null value.
            Toast.makeText(conversation, exception.getMessage(), Toast.LENGTH_SHORT).show();
            FeedbackStore.markFailed(conversation, null);
            Logger.error(FeedbackConversation.TAG, exception.getMessage());
            reply = null;
        }
        // The field is cleared only once a reply has been attempted, and the rejected cases above
        // keep the text.
        FeedbackConversation.getReply(conversation).setText("");
        ((InputMethodManager)conversation.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(FeedbackConversation.getReply(conversation).getWindowToken(), 0);
        FeedbackStore.saveReply(conversation, reply);
        // The conversation is reloaded from storage after saving, so the new data object includes
        // the reply just stored. The adapter then gets that same object.
        FeedbackConversation.setData(conversation, FeedbackStore.loadConversation(conversation, FeedbackConversation.getData(conversation).feedbackId));
        FeedbackConversation.getAdapter(conversation).setData(FeedbackConversation.getData(conversation));
        FeedbackConversation.getAdapter(conversation).notifyDataSetChanged();
        // Selecting count minus one scrolls to the newest row. For example, five items select row
        // 4.
        conversation.setSelection(FeedbackConversation.getAdapter(conversation).getCount() - 1);
        FeedbackSendTask sendTask = new FeedbackSendTask(reply, conversation);
        FeedbackConversation.sendExecutor.submit(sendTask);
    }

}
