/*
 * Base of the slider widgets that build their views from JSON. A subclass's parse(JSONObject)
 * calls the protected parse(json, clickable), which reads id and url and then runs buildRoot,
 * buildChildren, bind and layoutViews in that order. The order matters: buildRoot must set view
 * before buildChildren adds to it, and bind fills the views that buildChildren created. A tap
 * dismisses the slider through SliderManager, and openUrl hands URLs to ErrorReporter with the
 * activity given by setActivity.
 */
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
 * Base of the slider widgets. parse(JSONObject, boolean) reads the common keys "id" and "url", then
 * builds the root (buildRoot), the children (buildChildren), binds them (bind) and lays them out
 * (layoutViews).
 */
public abstract class BaseWidget {
    /**
     * Counter shared by every widget. Ids start at 1 and rise by one per call, so widgets never
     * hand out the same id twice.
     */
    private static int lastViewId;
    public Context context;
    public WidgetTheme theme;
    protected Activity activity;
    public int position = -1;
    public View view;
    public String id = "";
    private String url;

    public BaseWidget(Context context, WidgetTheme theme) {
        this.context = context;
        this.theme = theme;
    }

    public abstract String getType();

    public abstract void parse(JSONObject json);

    protected abstract boolean isClickable();

    protected abstract void buildRoot();

    protected abstract void buildChildren();

    protected abstract void bind();

    public void layoutViews() {
    }

    /**
     * clickable: the root view runs the widget's action on a tap (SocialWidget passes false, its
     * items take the taps).
     */
    protected void parse(JSONObject json, boolean clickable) {
        // Missing keys give empty strings, so getId and getUrl return "" rather than failing on a
        // widget without them.
        this.id = json.optString("id", "");
        this.url = json.optString("url", "");
        buildRoot();
        buildChildren();
        bind();
        layoutViews();
        // Both must agree: the caller's flag and the subclass's isClickable(). view must be
        // non-null by now, which buildRoot ensures.
        if (clickable && isClickable()) {
            this.view.setOnClickListener(new SliderClickListener(this));
        }
    }

    public String getId() {
        return this.id;
    }

    public View getView() {
        return this.view;
    }

    protected int nextViewId() {
        return ++lastViewId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    // A tap closes the slider; subclasses run their action around this.
    public void handleClick(View view) {
        SliderManager.getInstance().dismissSlider();
    }

    public void openUrl(String url) {
        ErrorReporter.openUrl(this.activity, url, false);
    }

    /**
     * Static access to the private url for helper classes such as the click listener.
     */
    public static String getUrl(BaseWidget widget) {
        return widget.url;
    }
}
