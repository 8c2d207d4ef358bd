package com.ironsource.mobilcore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.json.JSONObject;

import unnamed.WidgetTheme;

/**
 * One icon button of the social row; it takes an equal share of the row's width.
 */
public abstract class m extends o {
    public m(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    public void a(JSONObject json) {
        super.a(json, true);
    }

    protected boolean e() {
        return true;
    }

    protected void a() {
        LinearLayout root = new LinearLayout(this.a);
        root.setGravity(17);
        root.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        root.setPadding(0, this.b_5.getSmallPadding(), 0, this.b_5.getSmallPadding());
        this.e = root;
    }

    protected void b() {
        this.n = new ImageView(this.a);
        ((LinearLayout) this.e).addView(this.n);
        a((Drawable) null, null);
    }

    protected void c() {
        if (!TextUtils.isEmpty(this.j_3)) {
            this.n.setImageBitmap(b.a(this.a, this.j_3));
        }
    }
}
