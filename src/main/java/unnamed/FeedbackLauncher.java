/*
 * Static launchers that open the send, conversation-list and single-conversation screens, each
 * with FLAG_ACTIVITY_REORDER_TO_FRONT so a running instance is brought forward instead of stacked
 * again. The first context given to init, startConversationsActivity or startConversationActivity
 * is kept in appContext and is not replaced afterwards. startSendActivity does not record a
 * context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.umeng.fb.ui.FeedbackConversation;
import com.umeng.fb.ui.FeedbackConversations;
import com.umeng.fb.ui.SendFeedback;

import java.util.Map;

public final class FeedbackLauncher
{
    public static Context appContext = null;
    public static Context listContext = null;
    public static Map pendingExtras = null;
    public static Map pendingResources = null;
    public static boolean initialized = false;
    
    public static void startSendActivity(Context context, final ConversationData data)
    {
        final Intent intent = new Intent(context, SendFeedback.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // A feedback id is passed only for a PureFail conversation. Null data opens a fresh send
        // screen.
        if (data != null && data.errorType == ItemErrorType.PureFail)
        {
            intent.putExtra("feedback_id", data.feedbackId);
        }
        context.startActivity(intent);
    }

    public static void init(Context context) {
        if (appContext == null) {
            appContext = context;
        }
        else if (context instanceof FeedbackConversations) {
            listContext = context;
        }
        startSendActivity(context, null);
    }

    public static void startConversationsActivity(Context context) {
        if (appContext == null) {
            appContext = context;
        }
        final Intent intent = new Intent(context, FeedbackConversations.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }
    
    public static void startConversationActivity(Context context, final ConversationData conversationData) {
        if (appContext == null) {
            appContext = context;
        }
        // The conversation screen's executor is prepared before the screen starts, since its send
        // button submits work to FeedbackConversation.sendExecutor.
        FeedbackConversation.initExecutor(context);
        final Intent intent = new Intent(context, FeedbackConversation.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // conversationData must be non-null here, unlike in startSendActivity.
        intent.putExtra("feedback_id", conversationData.feedbackId);
        context.startActivity(intent);
    }
}
