package com.ironsource.mobilcore;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.WidgetTheme;

/**
 * A tile: icon over title on the theme's widget button background.
 */
public abstract class l extends o {
    public l(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    protected void a() {
        LinearLayout root = new LinearLayout(this.a);
        root.setOrientation(1);
        root.setGravity(17);
        root.setPadding(this.b_5.getSmallPadding(), this.b_5.getSmallPadding(), this.b_5.getSmallPadding(), this.b_5.getSmallPadding());
        this.e = root;
    }

    protected void b() {
        this.n = new ImageView(this.a);
        this.k = new TextView(this.a);
        this.k.setGravity(17);
        ((LinearLayout) this.e).addView(this.n);
        ((LinearLayout) this.e).addView(this.k);
        a(this.b_5.widgetButtonBackground == null ? null : this.b_5.widgetButtonBackground.createDrawable(this.a), this.b_5.itemTextColors, this.k);
    }

    protected void c() {
        this.k.setText(this.g);
        if (!TextUtils.isEmpty(this.j_3)) {
            this.n.setImageBitmap(b.a(this.a, this.j_3));
        }
    }
}
