/*
 * Offers from the JSON's "ads" become one vertical TextView row each. Rows are created in
 * buildChildren and filled in bind, and a row's tag carries the offer's click URL to handleClick.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ironsource.mobilcore.OffersList;
import com.ironsource.mobilcore.BaseWidget;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A row per offer of the widget's "ads" (the offer feed's format); a tap hands the offer's click
 * URL to SliderUrlHandler.
 */
final class InlineAppsWidget extends BaseWidget {
    OffersList offers = new OffersList();
    private SliderUrlHandler handler = new SliderUrlHandler(this);

    public InlineAppsWidget(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    public final String getType() {
        return "ironsourceInlineApps";
    }

    public final void parse(JSONObject json) {
        // Without an "ads" array, no offers are added and no rows are built.
        JSONArray ads = json.optJSONArray("ads");
        if (ads != null) {
            // Offers are added before super.parse, so they already exist when the row-building
            // steps run.
            this.offers.addOffers(ads);
        }
        super.parse(json, false);
    }

    protected final boolean isClickable() {
        return true;
    }

    protected final void buildRoot() {
        this.view = new LinearLayout(this.context);
        ((LinearLayout) this.view).setOrientation(LinearLayout.VERTICAL);
    }

    protected final void buildChildren() {
        // Row i is created for offer i. bind relies on the same order and the same count.
        for (int i = 0; i < this.offers.size(); i++) {
            TextView row = new TextView(this.context);
            row.setPadding(this.theme.getLargePadding(), this.theme.getSmallPadding(), this.theme.getLargePadding(), this.theme.getSmallPadding());
            // Each row gets a SliderClickListener for this widget.
            row.setOnClickListener(new SliderClickListener(this));
            this.theme.applyTextColors(true, this.theme.itemTextColors, row);
            ((LinearLayout) this.view).addView(row);
        }
    }

    protected final void bind() {
        for (int i = 0; i < this.offers.size(); i++) {
            TextView row = (TextView) ((LinearLayout) this.view).getChildAt(i);
            row.setText(this.offers.get(i).name);
            // The click URL stored in the tag is read back in handleClick.
            row.setTag(this.offers.get(i).clickUrl);
        }
    }

    public final void handleClick(View row) {
        super.handleClick(row);
        // The tag set by bind is passed on to the handler.
        this.handler.handleSliderUrl((String) row.getTag());
    }

    // True for a URL that is none of this widget's offers: the handler then leaves it alone.
    static boolean isUnknownOffer(InlineAppsWidget widget, String url, String key) {
        // The offer is looked up by key. No match gives true.
        return widget.offers.findByClickUrl(key) == null;
    }

    static void openOfferUrl(InlineAppsWidget widget, String url) {
        // The URL opens in the browser in the current task.
        ErrorReporter.openUrl(widget.activity, url, false);
    }
}
