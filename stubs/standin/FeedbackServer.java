// Stand-in for the feedback server: keeps the posted messages by conversation and answers each
// post with the conversation's id and the developer replies it holds for that conversation.
package standin;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class FeedbackServer extends StandInServer
{
    final Map<String, JSONArray> messages = new HashMap<String, JSONArray>();
    final Map<String, JSONArray> replies = new HashMap<String, JSONArray>();
    int replyCount;

    public FeedbackServer() throws IOException
    {
        this.server.createContext("/feedback", exchange -> answer(exchange));
        this.server.start();
    }

    /** The messages posted to one conversation. */
    public synchronized JSONArray messages(final String feedbackId)
    {
        return list(this.messages, feedbackId);
    }

    /** A developer reply to one conversation, sent back with the next answer for it. */
    public synchronized void addReply(final String feedbackId, final String text) throws Exception
    {
        list(this.replies, feedbackId).put(new JSONObject().put("feedback_id", feedbackId).put("reply_id", "dev-" + ++this.replyCount)
                .put("content", text).put("type", "dev_reply").put("datetime", System.currentTimeMillis()));
    }

    static JSONArray list(final Map<String, JSONArray> map, final String feedbackId)
    {
        if (!map.containsKey(feedbackId))
        {
            map.put(feedbackId, new JSONArray());
        }
        return map.get(feedbackId);
    }

    synchronized void answer(final HttpExchange exchange) throws IOException
    {
        int status = 200;
        String body;
        try
        {
            final JSONObject message = new JSONObject(body(exchange));
            final String feedbackId = message.getString("feedback_id");
            list(this.messages, feedbackId).put(message);
            body = new JSONObject().put("feedback_id", feedbackId).put("reply_id", message.optString("reply_id"))
                    .put("replies", list(this.replies, feedbackId)).toString();
        }
        catch (Exception exception)
        {
            status = 400;
            body = String.valueOf(exception.getMessage());
        }
        answer(exchange, status, body.getBytes("UTF-8"));
    }
}
