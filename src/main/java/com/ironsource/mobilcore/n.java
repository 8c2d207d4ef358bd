package com.ironsource.mobilcore;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import unnamed.ErrorReporter;
import unnamed.SliderClickListener;
import unnamed.SliderManager;
import unnamed.WidgetTheme;

/**
 * Base of the slider widgets. a(JSONObject, boolean) reads the common keys "id" and "url", then
 * builds the root (a), the children (b), binds them (c) and lays them out (d).
 */
public abstract class n {
    private static int q;
    public Context a;
    public WidgetTheme b_5;
    protected Activity c;
    public int d = -1;
    public View e;
    public String f = "";
    private String r;

    public n(Context context, WidgetTheme theme) {
        this.a = context;
        this.b_5 = theme;
    }

    public abstract String d_2();

    public abstract void a(JSONObject json);

    protected abstract boolean e();

    protected abstract void a();

    protected abstract void b();

    protected abstract void c();

    public void d() {
    }

    /**
     * clickable: the root view runs the widget's action on a tap (SocialWidget passes false, its
     * items take the taps).
     */
    protected void a(JSONObject json, boolean clickable) {
        this.f = json.optString("id", "");
        this.r = json.optString("url", "");
        a();
        b();
        c();
        d();
        if (clickable && e()) {
            this.e.setOnClickListener(new SliderClickListener(this));
        }
    }

    public String f() {
        return this.f;
    }

    public View g() {
        return this.e;
    }

    protected int h() {
        return ++q;
    }

    public void a(int position) {
        this.d = position;
    }

    public void a(Activity activity) {
        this.c = activity;
    }

    // A tap closes the slider; subclasses run their action around this.
    public void a(View view) {
        SliderManager.getInstance().dismissSlider();
    }

    public void a(String url) {
        ErrorReporter.openUrl(this.c, url, false);
    }

    public static String a(n widget) {
        return widget.r;
    }
}
