package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * A row with an icon, a title, an optional line under the title and an optional m on the right.
 * d() lays these out again based on which texts are present.
 */
final class TwoLineButton extends com.ironsource.mobilcore.o implements ButtonItem {
    private LinearLayout textContainer;

    public TwoLineButton(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    public final String d_2() {
        return "lineButton";
    }

    public final void a(JSONObject json) {
        super.a(json, true);
    }

    protected final boolean e() {
        return true;
    }

    protected final void a() {
        this.e = new RelativeLayout(this.a);
    }

    /**
     * This only creates and styles the views. They are attached in d(), so d() must run after
     * this.
     */
    protected final void b() {
        this.n = new ImageView(this.a);
        this.n.setId(h());
        k();
        this.k = new TextView(this.a);
        this.k.setId(h());
        this.k.setSingleLine();
        this.k.setEllipsize(TextUtils.TruncateAt.END);
        this.k.setTextSize(2, 22.0f);
        this.l = new TextView(this.a);
        this.l.setSingleLine();
        this.l.setEllipsize(TextUtils.TruncateAt.END);
        this.l.setTextSize(2, 12.0f);
        this.textContainer = new LinearLayout(this.a);
        this.textContainer.setOrientation(1);
        a(null, b_5.itemTextColors, this.k, this.l, this.m);
    }

    protected final void c() {
        this.k.setText(this.g);
        if (this.m != null) {
            this.m.setText(this.i);
        }
        if (this.l != null) {
            this.l.setText(this.h);
        }
        if (!TextUtils.isEmpty(this.j_3)) {
            this.n.setImageBitmap(com.ironsource.mobilcore.b.a(this.a, this.j_3));
        }
    }

    /**
     * Starts by removing all children, so calling it again does not add the views twice.
     */
    public final void d() {
        ViewGroup viewContainer = (ViewGroup) this.e;
        viewContainer.removeAllViews();
        this.textContainer.removeAllViews();
        // When i is empty, m is gone. When h is empty, the title sits alone and the second line is
        // gone.
        boolean hasLabel = !TextUtils.isEmpty(this.i);
        boolean hasSubLabel = !TextUtils.isEmpty(this.h);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(-2, -2);
        iconParams.addRule(15);
        iconParams.rightMargin = com.ironsource.mobilcore.b.a(this.a, 9.0f);
        this.n.setLayoutParams(iconParams);
        viewContainer.addView(this.n);
        viewContainer.addView(this.m);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(1, this.n.getId());
        titleParams.addRule(15);
        if (hasLabel) {
            this.m.setVisibility(0);
            // The title ends left of m, so a long title is cut off with an ellipsis instead of
            // running under it.
            titleParams.addRule(0, this.m.getId());
        } else {
            this.m.setVisibility(8);
        }
        if (!hasSubLabel) {
            titleParams.addRule(15);
        }
        this.k.setLayoutParams(titleParams);
        // With a second line, both texts stack in the vertical container and vertical padding is
        // 0. A single line uses the theme's vertical padding.
        if (hasSubLabel) {
            this.l.setVisibility(0);
            RelativeLayout.LayoutParams subTitleParams = new RelativeLayout.LayoutParams(-2, -2);
            this.l.setLayoutParams(subTitleParams);
            RelativeLayout.LayoutParams labelsContainerParams = new RelativeLayout.LayoutParams(-2, -2);
            labelsContainerParams.addRule(1, this.n.getId());
            labelsContainerParams.addRule(15);
            if (hasLabel) {
                labelsContainerParams.addRule(0, this.m.getId());
            }
            this.textContainer.setLayoutParams(labelsContainerParams);
            this.textContainer.addView(this.k);
            this.textContainer.addView(this.l);
            viewContainer.addView(this.textContainer);
            this.e.setPadding(b_5.getLargePadding(), 0, b_5.getLargePadding(), 0);
            return;
        }
        this.l.setVisibility(8);
        viewContainer.addView(this.k);
        this.e.setPadding(b_5.getLargePadding(), b_5.getSmallPadding(), b_5.getLargePadding(), b_5.getSmallPadding());
    }
}
