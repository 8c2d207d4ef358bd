/*
 * Produces the JSON object that FeedbackStore keeps and that FeedbackSendTask posts.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Builds the JSON of a player's message; FeedbackSendTask posts it. A message without a feedback
 * id starts a new conversation.
 */
public final class FeedbackApi
{
    public static JSONObject buildReply(final Context context, final String text, final String feedbackId) throws JSONException
    {
        // Each call makes a fresh reply_id, which is how FeedbackStore.update later finds this
        // message. A null feedbackId also makes a fresh conversation id. The datetime is in epoch
        // milliseconds.
        return new JSONObject()
                .put("feedback_id", feedbackId == null ? UUID.randomUUID().toString() : feedbackId)
                .put("reply_id", UUID.randomUUID().toString())
                .put("package", context.getPackageName())
                .put("content", text)
                .put("type", "user_reply")
                .put("state", FeedbackItem.State.Sending.name())
                .put("datetime", System.currentTimeMillis());
    }
}
