/*
 * Every method works on the same preferences file. Writes are synchronized on the class, so each
 * read, change and commit of a conversation completes without interleaving.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The local feedback store: each conversation is the JSON array of its messages, kept in
 * SharedPreferences under its feedback id.
 */
public final class FeedbackStore
{
    static SharedPreferences prefs(final Context context)
    {
        // Every key in this file is taken as a conversation id by conversations().
        return context.getSharedPreferences("feedback", Context.MODE_PRIVATE);
    }

    static JSONArray items(final Context context, final String feedbackId)
    {
        try
        {
            // A missing key or unparsable JSON both give an empty conversation.
            return new JSONArray(prefs(context).getString(feedbackId, "[]"));
        }
        catch (JSONException exception)
        {
            return new JSONArray();
        }
    }

    public static synchronized void saveReply(final Context context, final JSONObject reply)
    {
        if (reply == null)
        {
            return;
        }
        // A reply without a feedback_id is stored under the empty key.
        final String feedbackId = reply.optString("feedback_id");
        prefs(context).edit().putString(feedbackId, items(context, feedbackId).put(reply).toString()).commit();
    }

    /** Marks the first message of a conversation Resending, with this text, and returns it to be sent again. */
    public static synchronized JSONObject resend(final Context context, final String feedbackId, final String text) throws JSONException
    {
        // An empty conversation makes getJSONObject(0) throw a JSONException to the caller.
        final JSONArray items = items(context, feedbackId);
        final JSONObject first = items.getJSONObject(0).put("content", text).put("state", FeedbackItem.State.Resending.name());
        prefs(context).edit().putString(feedbackId, items.toString()).commit();
        return first;
    }

    public static void markFailed(final Context context, final JSONObject reply)
    {
        // This runs under update's lock even though it is not synchronized itself.
        update(context, reply, FeedbackItem.State.Fail, null);
    }

    /**
     * Sets the state of the stored copy of reply and appends the developer replies not stored yet.
     */
    static synchronized void update(final Context context, final JSONObject reply, final FeedbackItem.State state, final JSONArray devReplies)
    {
        if (reply == null)
        {
            return;
        }
        final String feedbackId = reply.optString("feedback_id");
        final JSONArray items = items(context, feedbackId);
        // All stored reply_ids are collected during the scan. A developer reply whose id is
        // already stored, or repeats within the array, is skipped. For example, stored ids {r1,
        // r2} with incoming {r2, r3, r3} appends only r3.
        final Set<String> known = new HashSet<String>();
        try
        {
            for (int i = 0; i < items.length(); i++)
            {
                final JSONObject item = items.getJSONObject(i);
                known.add(item.optString("reply_id"));
                if (item.optString("reply_id").equals(reply.optString("reply_id")))
                {
                    // If no stored message matches reply_id, no state changes, but new developer
                    // replies are still appended.
                    item.put("state", state.name());
                }
            }
            for (int i = 0; devReplies != null && i < devReplies.length(); i++)
            {
                if (known.add(devReplies.getJSONObject(i).optString("reply_id")))
                {
                    items.put(devReplies.getJSONObject(i));
                }
            }
        }
        catch (JSONException exception)
        {
            // Changes made before the error are still written below.
            Logger.error("FeedbackStore", exception.getMessage());
        }
        prefs(context).edit().putString(feedbackId, items.toString()).commit();
    }

    public static ConversationData loadConversation(final Context context, final String feedbackId)
    {
        return new ConversationData(feedbackId, items(context, feedbackId));
    }

    /** All stored conversations, the newest first. */
    public static List<ConversationData> conversations(final Context context)
    {
        final List<ConversationData> list = new ArrayList<ConversationData>();
        // Every key in the file is loaded, whatever wrote it.
        for (final String feedbackId : prefs(context).getAll().keySet())
        {
            list.add(loadConversation(context, feedbackId));
        }
        Collections.sort(list, new Comparator<ConversationData>()
        {
            @Override
            public int compare(final ConversationData a, final ConversationData b)
            {
                // The arguments are swapped to sort descending by each conversation's first
                // message date. First messages dated 10 and 20 put the 20 conversation first.
                return b.get(0).date.compareTo(a.get(0).date);
            }
        });
        return list;
    }
}
