/*
 * Binds a ConversationData's feedback items to list rows for a chat-style feedback screen. getView
 * inflates the row layout only when no recycled view is given, caches its sub-views in an
 * ItemViewHolder kept as the view's tag, then fills in the status or time line and the message
 * text and places the bubble by reply source. setData swaps the backing data without refreshing,
 * so callers follow it with notifyDataSetChanged, as SendMessageClickListener does.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FeedbackAdapter extends BaseAdapter
{
    String tag;
    Context context;
    ConversationData data;
    LayoutInflater inflater;

    public FeedbackAdapter(final Context context, final ConversationData data)
    {
        tag = "FeedbackAdapter";
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount()
    {
        // Null data yields zero rows, so the list never calls getView, and data.get is never
        // reached without data.
        return data == null ? 0 : data.items.size();
    }

    @Override
    public final Object getItem(final int position)
    {
        // Returns the boxed position, not the FeedbackItem, and getItemId returns the same number,
        // so callers read the item through data.get(position).
        return position;
    }

    @Override
    public final long getItemId(final int position)
    {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent)
    {
        ItemViewHolder viewHolder;
        if (convertView == null)
        {
            // The layout and every view ID below are looked up by resource name at runtime through
            // Rhelper rather than through compiled R constants.
            convertView = inflater.inflate(Rhelper.of(context).layout("umeng_fb_conversation_item"), null);
            viewHolder = new ItemViewHolder(this);
            viewHolder.atomLayout = (LinearLayout)convertView.findViewById(Rhelper.of(context).id("umeng_fb_atomLinearLayout"));
            viewHolder.bubble = (RelativeLayout)viewHolder.atomLayout.findViewById(Rhelper.of(context).id("umeng_fb_bubble"));
            viewHolder.contentText = (TextView)viewHolder.atomLayout.findViewById(Rhelper.of(context).id("umeng_fb_atomtxt"));
            viewHolder.stateText = (TextView)viewHolder.atomLayout.findViewById(Rhelper.of(context).id("umeng_fb_stateOrTime"));
            viewHolder.leftMargin = convertView.findViewById(Rhelper.of(context).id("umeng_fb_atom_left_margin"));
            viewHolder.rightMargin = convertView.findViewById(Rhelper.of(context).id("umeng_fb_atom_right_margin"));
            // Storing the holder as the tag lets the recycled-view branch below recover these
            // views without another findViewById pass.
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ItemViewHolder)convertView.getTag();
        }
        final FeedbackItem feedbackItem = data.get(position);
        final TextView stateText = viewHolder.stateText;
        // Sending is shown gray, while Resending and Fail are shown red; every other state falls
        // through to show the item's timestamp instead.
        switch(feedbackItem.state)
        {
            case Sending:
                stateText.setText(context.getString(Rhelper.of(context).string("UMFb_Atom_State_Sending")));
                stateText.setTextColor(Color.GRAY);
                break;

            case Resending:
                stateText.setText(context.getString(Rhelper.of(context).string("UMFb_Atom_State_Resending")));
                stateText.setTextColor(Color.RED);
                break;

            case Fail:
                stateText.setText(context.getString(Rhelper.of(context).string("UMFb_Atom_State_Fail")));
                stateText.setTextColor(Color.RED);
                break;

            default:
                final Date date = feedbackItem.date;
                String formatted;
                if (date == null)
                {
                    formatted = "";
                }
                else
                {
                    final Locale locale = context.getResources().getConfiguration().locale;
                    // The pattern gives a four-digit year, a month and day without leading zeros,
                    // and 24-hour time with zero-padded hours and minutes.
                    formatted = new SimpleDateFormat("yyyy-M-d HH:mm", locale).format(date);
                }
                // A null date gives an empty string, which clears the text and leaves its color
                // unchanged.
                if ("".equals(formatted))
                {
                    stateText.setText("");
                }
                else
                {
                    stateText.setText(formatted);
                    stateText.setTextColor(Color.GRAY);
                }
                break;
        }
        viewHolder.contentText.setText(feedbackItem.getContent());
        // Developer replies go right with the left spacer shown. User messages go left.
        if (feedbackItem.replySource == ReplySource.DevReply)
        {
            viewHolder.atomLayout.setGravity(Gravity.RIGHT);
            viewHolder.bubble.setBackgroundResource(Rhelper.of(context).drawable("umeng_fb_dev_bubble"));
            // Both spacers are set on every bind because a recycled row still carries the
            // visibility from the item it showed before.
            viewHolder.rightMargin.setVisibility(View.GONE);
            viewHolder.leftMargin.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.atomLayout.setGravity(Gravity.LEFT);
            viewHolder.bubble.setBackgroundResource(Rhelper.of(context).drawable("umeng_fb_user_bubble"));
            viewHolder.rightMargin.setVisibility(View.VISIBLE);
            viewHolder.leftMargin.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Only replaces the reference, and the list keeps showing old rows until notifyDataSetChanged
     * is called.
     */
    public final void setData(final ConversationData data)
    {
        this.data = data;
    }
}
