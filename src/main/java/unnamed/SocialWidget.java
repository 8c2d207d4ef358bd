package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;

import com.ironsource.mobilcore.m;
import com.ironsource.mobilcore.o;

import org.json.JSONObject;

/**
 * Horizontal row of up to four items: Facebook, Twitter, Google+ and share. Each one is created
 * only when its JSON key is present, and they appear in that fixed order.
 */
final class SocialWidget extends o {
    private ArrayList widgets;

    public SocialWidget(Context context, WidgetTheme theme) {
        super(context, theme);
        this.widgets = new ArrayList();
    }

    @Override
    public final String d_2() {
        return "ironsourceSocialWidget";
    }

    @Override
    public final void a(JSONObject widgetJson) {
        super.a(widgetJson, false);
        JSONObject facebookWidgetJson = widgetJson.optJSONObject("facebookPostToWallItem");
        if (facebookWidgetJson != null) {
            addWidget(new FacebookWidgetItem(this.a, this.b_5), facebookWidgetJson);
        }
        JSONObject twitterWidgetJson = widgetJson.optJSONObject("twitterTweetItem");
        if (twitterWidgetJson != null) {
            addWidget(new TwitterWidgetItem(this.a, this.b_5), twitterWidgetJson);
        }
        JSONObject googlePlusWidgetJson = widgetJson.optJSONObject("googlePlusPostItem");
        if (googlePlusWidgetJson != null) {
            addWidget(new GooglePlusWidgetItem(this.a, this.b_5), googlePlusWidgetJson);
        }
        JSONObject shareWidgetJson = widgetJson.optJSONObject("shareItem");
        if (shareWidgetJson != null) {
            addWidget(new ShareWidgetItem(this.a, this.b_5), shareWidgetJson);
        }
        // Runs after all items are parsed, so b() sees every child and adds their views in list
        // order.
        b();
    }

    @Override
    public final void a(int orientation) {
        super.a(orientation);
        Iterator it = this.widgets.iterator();
        while (it.hasNext()) {
            m widget = (m) it.next();
            widget.a(orientation);
        }
    }

    @Override
    public final void a(Activity activity) {
        super.a(activity);
        Iterator it = this.widgets.iterator();
        while (it.hasNext()) {
            m widget = (m) it.next();
            widget.a(activity);
        }
    }

    @Override
    protected final boolean e() {
        return true;
    }

    @Override
    protected final void a() {
        this.e = new LinearLayout(this.a);
        ((LinearLayout) this.e).setOrientation(0);
        // Needs the theme's "backgrounds" section, or the getter throws.
        com.ironsource.mobilcore.b.a(this.e, this.b_5.getIronSourceWidgetsBackground());
    }

    @Override
    protected final void b() {
        ViewGroup container = (ViewGroup) this.e;
        Iterator it = this.widgets.iterator();
        while (it.hasNext()) {
            m widget = (m) it.next();
            container.addView(widget.g());
        }
    }

    @Override
    protected final void c() {
    }

    /**
     * The child is configured from its JSON before it takes this widget's f value and joins the
     * list that b() iterates.
     */
    private void addWidget(m item, JSONObject widgetJson) {
        item.a(widgetJson);
        item.f = this.f;
        this.widgets.add(item);
    }
}
