/*
 * Fills one row for each ConversationData, caching the row's views in a holder so recycled rows
 * skip the lookups. The title comes from the first message, and the text and time come from the
 * last one. The icon shows who wrote last: the developer bubble for a DevReply, the user bubble
 * otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Lists the stored conversations: first message as title, then the last message with its state
 * or time, and an icon telling whether the developer wrote last.
 */
public final class ConversationAdapter extends BaseAdapter
{
    final Context context;
    final List<ConversationData> list;

    public ConversationAdapter(final Context context, final List<ConversationData> list)
    {
        this.context = context;
        this.list = list;
    }

    @Override
    public final int getCount()
    {
        return this.list.size();
    }

    @Override
    public final Object getItem(final int position)
    {
        return this.list.get(position);
    }

    @Override
    public final long getItemId(final int position)
    {
        return position;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup viewGroup)
    {
        final Rhelper r = Rhelper.of(this.context);
        ConversationViewHolder holder;
        if (view == null)
        {
            // Inflating with a null parent means the row layout's root layout parameters are not
            // applied.
            view = LayoutInflater.from(this.context).inflate(r.layout("fb_conversations_item"), null);
            holder = new ConversationViewHolder(this);
            holder.icon = (ImageView)view.findViewById(r.id("fb_icon"));
            holder.title = (TextView)view.findViewById(r.id("fb_title"));
            holder.content = (TextView)view.findViewById(r.id("fb_text"));
            holder.time = (TextView)view.findViewById(r.id("fb_time"));
            view.setTag(holder);
        }
        else
        {
            holder = (ConversationViewHolder)view.getTag();
        }
        final ConversationData data = this.list.get(position);
        // Every listed conversation needs at least one message, because both the title and the
        // last message are read from it.
        final FeedbackItem last = data.get(data.items.size() - 1);
        holder.title.setText(data.get(0).getContent());
        // The next statement fills the time column. A state other than OK shows that state's
        // string, so Fail reads UMFb_Atom_State_Fail. An OK message shows its date as yyyy-M-d
        // HH:mm in the device locale, or nothing when the date is null.
        holder.content.setText(last.getContent());
        // The state strings are named after the states: UMFb_Atom_State_Sending and so on.
        holder.time.setText(last.state != FeedbackItem.State.OK ? this.context.getString(r.string("UMFb_Atom_State_" + last.state.name()))
                : last.date == null ? "" : new SimpleDateFormat("yyyy-M-d HH:mm", this.context.getResources().getConfiguration().locale).format(last.date));
        // Only DevReply picks the developer icon; every other source, null included, gets the user
        // bubble.
        holder.icon.setImageResource(r.drawable(last.replySource == ReplySource.DevReply ? "umeng_fb_dev_bubble" : "umeng_fb_user_bubble"));
        return view;
    }
}
