package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ironsource.mobilcore.OffersList;
import com.ironsource.mobilcore.n;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A row per offer of the widget's "ads" (the offer feed's format); a tap hands the offer's click
 * URL to SliderUrlHandler.
 */
final class InlineAppsWidget extends n {
    OffersList offers = new OffersList();
    private SliderUrlHandler handler = new SliderUrlHandler(this);

    public InlineAppsWidget(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    public final String d_2() {
        return "ironsourceInlineApps";
    }

    public final void a(JSONObject json) {
        JSONArray ads = json.optJSONArray("ads");
        if (ads != null) {
            this.offers.a(ads);
        }
        super.a(json, false);
    }

    protected final boolean e() {
        return true;
    }

    protected final void a() {
        this.e = new LinearLayout(this.a);
        ((LinearLayout) this.e).setOrientation(1);
    }

    protected final void b() {
        for (int i = 0; i < this.offers.size(); i++) {
            TextView row = new TextView(this.a);
            row.setPadding(this.b_5.getLargePadding(), this.b_5.getSmallPadding(), this.b_5.getLargePadding(), this.b_5.getSmallPadding());
            row.setOnClickListener(new SliderClickListener(this));
            this.b_5.applyTextColors(true, this.b_5.itemTextColors, row);
            ((LinearLayout) this.e).addView(row);
        }
    }

    protected final void c() {
        for (int i = 0; i < this.offers.size(); i++) {
            TextView row = (TextView) ((LinearLayout) this.e).getChildAt(i);
            row.setText(this.offers.get(i).name);
            row.setTag(this.offers.get(i).subtitle);
        }
    }

    public final void a(View row) {
        super.a(row);
        this.handler.handleSliderUrl((String) row.getTag());
    }

    // True for a URL that is none of this widget's offers: the handler then leaves it alone.
    static boolean access$500(InlineAppsWidget widget, String url, String key) {
        return widget.offers.c(key) == null;
    }

    static void access$400(InlineAppsWidget widget, String url) {
        ErrorReporter.openUrl(widget.c, url, false);
    }
}
