package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * Base row: an icon on the left, then a bold upper-cased title to its right, both vertically
 * centred.
 */
abstract class IconTextItem extends com.ironsource.mobilcore.o {
    public IconTextItem(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    public void a(JSONObject json) {
        super.a(json, true);
    }

    protected final boolean e() {
        return true;
    }

    /**
     * The same theme padding is used on left and right, and the same on top and bottom.
     */
    protected final void a() {
        this.e = new RelativeLayout(this.a);
        this.e.setPadding(b_5.getLargePadding(), b_5.getSmallPadding(), b_5.getLargePadding(), b_5.getSmallPadding());
    }

    protected final void b() {
        ViewGroup viewContainer = (ViewGroup) this.e;
        // The icon gets a generated id so the title can be placed to the right of it with rule 1.
        this.n = new ImageView(this.a);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(-2, -2);
        iconParams.addRule(15);
        iconParams.rightMargin = com.ironsource.mobilcore.b.a(this.a, 9.0f);
        this.n.setLayoutParams(iconParams);
        this.n.setId(h());
        viewContainer.addView(this.n);
        this.k = new TextView(this.a);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(1, this.n.getId());
        titleParams.addRule(15);
        this.k.setLayoutParams(titleParams);
        this.k.setGravity(3);
        this.k.setTypeface(null, 1);
        this.k.setTextSize(2, 16.0f);
        viewContainer.addView(this.k);
        a(b_5.getIronSourceWidgetsBackground(), b_5.itemTextColors, this.k);
    }

    protected final void c() {
        // The icon is only set when j_3 is non-empty, so an empty value keeps whatever image was
        // there.
        this.k.setText(this.g.toUpperCase());
        if (!TextUtils.isEmpty(this.j_3)) {
            this.n.setImageBitmap(com.ironsource.mobilcore.b.a(this.a, this.j_3));
        }
    }
}
