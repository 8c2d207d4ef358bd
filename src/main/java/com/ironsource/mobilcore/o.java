package com.ironsource.mobilcore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

import unnamed.ButtonTouchListener;
import unnamed.FlowAnimationListener;
import unnamed.QuinticEaseOutInterpolator;
import unnamed.ThemeColorState;
import unnamed.UpdateRunnable;
import unnamed.WidgetTheme;

/**
 * Widget with an icon (n), title (k), second line (l) and badge (m), read from "title",
 * "subtitle", "badge" and "icon". A badge pulses a few times once shown.
 */
public abstract class o extends n {
    protected String g;
    protected String h;
    protected String i;
    protected String j_3;
    protected TextView k;
    protected TextView l;
    protected TextView m;
    protected ImageView n;
    private Drawable s;
    private int t;

    public o(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    protected void a(JSONObject json, boolean clickable) {
        this.g = json.optString("title", "");
        this.h = json.optString("subtitle", "");
        this.i = json.optString("badge", "");
        this.j_3 = json.optString("icon", "");
        super.a(json, clickable);
        if (this.m != null && !TextUtils.isEmpty(this.i)) {
            this.m.postDelayed(new UpdateRunnable(this), 1000);
        }
    }

    // The badge: right-aligned, vertically centred, on the theme's badge background.
    protected void k() {
        this.m = new TextView(this.a);
        this.m.setId(h());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(11);
        params.addRule(15);
        this.m.setLayoutParams(params);
        if (this.b_5.badgeBackground != null) {
            b.a(this.m, this.b_5.badgeBackground.createDrawable(this.a));
        }
    }

    /**
     * Sets the normal background and text colours, and the pressed look on touch.
     */
    protected void a(Drawable normal, ThemeColorState colors, TextView... views) {
        this.s = normal;
        b.a(this.e, normal);
        this.b_5.applyTextColors(true, colors, views);
        this.e.setOnTouchListener(new ButtonTouchListener(this, colors, views));
    }

    public static Drawable a(o widget) {
        return widget.b_5.widgetPressedBackground == null ? null : widget.b_5.widgetPressedBackground.createDrawable(widget.a);
    }

    public static Drawable b(o widget) {
        return widget.s;
    }

    public static void c(o widget) {
        ScaleAnimation pulse = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, 1, 0.5f, 1, 0.5f);
        pulse.setDuration(300);
        pulse.setRepeatMode(2);
        pulse.setRepeatCount(1);
        pulse.setInterpolator(new QuinticEaseOutInterpolator());
        pulse.setAnimationListener(new FlowAnimationListener(widget));
        widget.m.startAnimation(pulse);
    }

    public static int d(o widget) {
        return widget.t;
    }

    public static void e(o widget) {
        widget.t++;
    }
}
