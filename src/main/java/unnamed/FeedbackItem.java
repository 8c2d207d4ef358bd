/*
 * Reads one stored message into its state, date, source and text for display.
 */
package unnamed;

import org.json.JSONObject;

import java.util.Date;

/**
 * One message of a conversation, read from its stored JSON.
 */
public final class FeedbackItem
{
    /** OK: the message reached the server, or is a developer reply. */
    public enum State
    {
        Sending,
        Resending,
        Fail,
        OK
    }

    State state;
    Date date;
    ReplySource replySource;
    String content;

    FeedbackItem(final JSONObject json)
    {
        this.content = json.optString("content");
        // A missing state means OK. A name that no constant matches makes valueOf throw
        // IllegalArgumentException.
        this.state = State.valueOf(json.optString("state", "OK"));
        final long time = json.optLong("datetime");
        // A missing or zero datetime leaves the date null.
        this.date = time == 0 ? null : new Date(time);
        // Any type other than "dev_reply", including a missing one, counts as the user's own
        // message.
        this.replySource = "dev_reply".equals(json.optString("type")) ? ReplySource.DevReply : ReplySource.UserReply;
    }

    public final String getContent()
    {
        return this.content;
    }
}
