/*
 * Caches one feedback row's layout, bubble, message and status views and its two side spacers.
 * FeedbackAdapter keeps it as the row's view tag.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ItemViewHolder
{
    final FeedbackAdapter adapter;
    LinearLayout atomLayout;
    RelativeLayout bubble;
    TextView contentText;
    View leftMargin;
    View rightMargin;
    TextView stateText;

    ItemViewHolder(final FeedbackAdapter adapter)
    {
        this.adapter = adapter;
    }
}
