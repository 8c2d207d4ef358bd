/*
 * A horizontal row of social share items built from one widget JSON object. parse creates a child
 * for each of four optional keys, parses the child, gives it this widget's id and keeps it in a
 * list. It then adds the children's views to the row that buildRoot created. Later setPosition and
 * setActivity calls are passed on to each child in that list, so they reach only children parsed
 * before the call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;

import com.ironsource.mobilcore.SocialWidgetItem;
import com.ironsource.mobilcore.IconTitleWidget;

import org.json.JSONObject;

final class SocialWidget extends IconTitleWidget {
    /**
     * Raw list of SocialWidgetItem children in creation order. The casts in the loops rely on only
     * those being added, which addWidget ensures.
     */
    private ArrayList widgets;

    public SocialWidget(Context context, WidgetTheme theme) {
        super(context, theme);
        this.widgets = new ArrayList();
    }

    @Override
    public final String getType() {
        return "ironsourceSocialWidget";
    }

    @Override
    public final void parse(JSONObject widgetJson) {
        super.parse(widgetJson, false);
        // Children are created in this fixed order whatever the key order in the JSON, so the row
        // reads Facebook, Twitter, Google+, share. A missing or non-object key leaves that item
        // out.
        JSONObject facebookWidgetJson = widgetJson.optJSONObject("facebookPostToWallItem");
        if (facebookWidgetJson != null) {
            addWidget(new FacebookWidgetItem(this.context, this.theme), facebookWidgetJson);
        }
        JSONObject twitterWidgetJson = widgetJson.optJSONObject("twitterTweetItem");
        if (twitterWidgetJson != null) {
            addWidget(new TwitterWidgetItem(this.context, this.theme), twitterWidgetJson);
        }
        JSONObject googlePlusWidgetJson = widgetJson.optJSONObject("googlePlusPostItem");
        if (googlePlusWidgetJson != null) {
            addWidget(new GooglePlusWidgetItem(this.context, this.theme), googlePlusWidgetJson);
        }
        JSONObject shareWidgetJson = widgetJson.optJSONObject("shareItem");
        if (shareWidgetJson != null) {
            addWidget(new ShareWidgetItem(this.context, this.theme), shareWidgetJson);
        }
        // Runs after all items are parsed, so buildChildren() sees every child and adds their views in list
        // order.
        buildChildren();
    }

    @Override
    public final void setPosition(int position) {
        super.setPosition(position);
        // Each child gets the same position as the row itself.
        Iterator it = this.widgets.iterator();
        while (it.hasNext()) {
            SocialWidgetItem widget = (SocialWidgetItem) it.next();
            widget.setPosition(position);
        }
    }

    @Override
    public final void setActivity(Activity activity) {
        super.setActivity(activity);
        Iterator it = this.widgets.iterator();
        while (it.hasNext()) {
            SocialWidgetItem widget = (SocialWidgetItem) it.next();
            widget.setActivity(activity);
        }
    }

    @Override
    protected final boolean isClickable() {
        return true;
    }

    @Override
    protected final void buildRoot() {
        // buildChildren casts this.view to ViewGroup, so this root must exist before parse reaches
        // buildChildren.
        this.view = new LinearLayout(this.context);
        ((LinearLayout) this.view).setOrientation(LinearLayout.HORIZONTAL);
        com.ironsource.mobilcore.SdkUtils.setBackground(this.view, this.theme.getIronSourceWidgetsBackground());
    }

    @Override
    protected final void buildChildren() {
        ViewGroup container = (ViewGroup) this.view;
        Iterator it = this.widgets.iterator();
        while (it.hasNext()) {
            SocialWidgetItem widget = (SocialWidgetItem) it.next();
            container.addView(widget.getView());
        }
    }

    /**
     * Nothing to bind here; the children were filled in from their own JSON in addWidget.
     */
    @Override
    protected final void bind() {
    }

    /**
     * The child is configured from its JSON before it takes this widget's f value and joins the
     * list that buildChildren() iterates.
     */
    private void addWidget(SocialWidgetItem item, JSONObject widgetJson) {
        item.parse(widgetJson);
        item.id = this.id;
        this.widgets.add(item);
    }
}
