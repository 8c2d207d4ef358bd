/*
 * Renders each Score in the leaderboard list as a row from R.layout.score with the user's display
 * name, rank and result. The row that belongs to the session's current user is highlighted. Rows
 * are reused through convertView, and the inflater comes from the observer's activity.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.util.List;

final class ScoreListAdapter extends ArrayAdapter
{
    final ScoreRequestObserver observer;

    ScoreListAdapter(ScoreRequestObserver scoreRequestObserver, Context context, List list)
    {
        // The simple_list_item_1 layout passed to super is not used by this getView, which
        // inflates its own rows.
        super(context, android.R.layout.simple_list_item_1, list);
        observer = scoreRequestObserver;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        if (view == null)
        {
            LayoutInflater inflater = (LayoutInflater)this.observer.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout's root layout params are not applied.
            view = inflater.inflate(R.layout.score, null);
        }
        Score score = (Score)getItem(position);
        User user = score.getUser();
        ((TextView)view.findViewById(R.id.nameText)).setText(user.getDisplayName());
        ((TextView)view.findViewById(R.id.rankText)).setText(score.getRank().toString());
        ((TextView)view.findViewById(R.id.scoreText)).setText(Double.toString(score.getResult().doubleValue()));
        // Both colors are set on every call because a recycled row may still carry another row's
        // highlight.
        if (user.equals(Session.getCurrentSession().getUser()))
            view.setBackgroundColor(Color.LTGRAY);
        else
            view.setBackgroundColor(Color.WHITE);
        return view;
    }
}
