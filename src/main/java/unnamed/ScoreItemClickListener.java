/*
 * ScoreRequestObserver attaches this to the scores list to receive row taps; it fetches the tapped
 * row's item from the adapter by position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class ScoreItemClickListener
        implements android.widget.AdapterView.OnItemClickListener
{
    final ScoreRequestObserver observer;

    ScoreItemClickListener(ScoreRequestObserver scoreRequestObserver)
    {
        observer = scoreRequestObserver;
    }

    public final void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        adapterview.getAdapter().getItem(position);
    }
}
