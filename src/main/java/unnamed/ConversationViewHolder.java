/*
 * Holds one conversation row's icon, title, content and time views together with the
 * ConversationAdapter that created the holder.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ConversationViewHolder
{
    final ConversationAdapter adapter;
    ImageView icon;
    TextView title;
    TextView content;
    TextView time;

    ConversationViewHolder(final ConversationAdapter adapter)
    {
        this.adapter = adapter;
    }
}
