/*
 * Builds a conversation from its id and a JSON array of messages, making one FeedbackItem per
 * entry in array order. Its error kind is worked out once, at construction.
 */
package unnamed;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * One feedback conversation: its id, its messages in order and its error kind.
 */
public final class ConversationData
{
    public final String feedbackId;
    final List<FeedbackItem> items = new ArrayList<FeedbackItem>();
    public final ItemErrorType errorType;

    ConversationData(final String feedbackId, final JSONArray array)
    {
        this.feedbackId = feedbackId;
        for (int i = 0; i < array.length(); i++)
        {
            this.items.add(new FeedbackItem(array.optJSONObject(i)));
        }
        // PureFail only when the first message failed; an empty list, or a failure in a later
        // message, gives None.
        this.errorType = !this.items.isEmpty() && this.items.get(0).state == FeedbackItem.State.Fail ? ItemErrorType.PureFail : ItemErrorType.None;
    }

    public final FeedbackItem get(final int index)
    {
        return this.items.get(index);
    }
}
