/*
 * Adds an icon, title, subtitle and badge to BaseWidget and manages their look. parse reads the
 * four strings before handing over to BaseWidget's build steps, so subclass buildChildren and bind
 * can use them. After layout, a non-empty badge schedules an UpdateRunnable one second later.
 * pulseBadge scales the badge up and back, and the FlowAnimationListener it attaches can track
 * pulses through countPulse and getPulseCount. applyLook stores the normal background and installs
 * a ButtonTouchListener, which has getNormalBackground and getPressedBackground to switch between.
 */
package com.ironsource.mobilcore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.animation.Animation;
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
 * Widget with an icon, title, second line and badge, read from "title",
 * "subtitle", "badge" and "icon". A badge pulses a few times once shown.
 */
public abstract class IconTitleWidget extends BaseWidget {
    protected String title;
    protected String subtitle;
    protected String badge;
    protected String icon;
    protected TextView titleView;
    protected TextView subtitleView;
    protected TextView badgeView;
    protected ImageView iconView;
    private Drawable normalBackground;
    /**
     * Pulses run so far. Only countPulse raises it, and nothing here resets it.
     */
    private int pulseCount;

    public IconTitleWidget(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    protected void parse(JSONObject json, boolean clickable) {
        this.title = json.optString("title", "");
        this.subtitle = json.optString("subtitle", "");
        this.badge = json.optString("badge", "");
        this.icon = json.optString("icon", "");
        // Must follow the reads above, because the build steps it runs read title, icon and the
        // rest.
        super.parse(json, clickable);
        // badgeView exists only when a subclass called createBadge during its build. Without it,
        // or with an empty badge, nothing is scheduled.
        if (this.badgeView != null && !TextUtils.isEmpty(this.badge)) {
            this.badgeView.postDelayed(new UpdateRunnable(this), 1000);
        }
    }

    // The badge: right-aligned, vertically centred, on the theme's badge background.
    protected void createBadge() {
        this.badgeView = new TextView(this.context);
        // A fresh id from the shared counter, so sibling views in a RelativeLayout can refer to
        // the badge.
        this.badgeView.setId(nextViewId());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        this.badgeView.setLayoutParams(params);
        if (this.theme.badgeBackground != null) {
            SdkUtils.setBackground(this.badgeView, this.theme.badgeBackground.createDrawable(this.context));
        }
    }

    /**
     * Sets the normal background and text colours, and the pressed look on touch.
     */
    protected void applyLook(Drawable normal, ThemeColorState colors, TextView... views) {
        // Stored so that getNormalBackground can return it later, after the view's background may
        // have changed.
        this.normalBackground = normal;
        SdkUtils.setBackground(this.view, normal);
        this.theme.applyTextColors(true, colors, views);
        this.view.setOnTouchListener(new ButtonTouchListener(this, colors, views));
    }

    public static Drawable getPressedBackground(IconTitleWidget widget) {
        // Creates a new drawable on each call, or returns null when the theme has no pressed
        // background.
        return widget.theme.widgetPressedBackground == null ? null : widget.theme.widgetPressedBackground.createDrawable(widget.context);
    }

    public static Drawable getNormalBackground(IconTitleWidget widget) {
        return widget.normalBackground;
    }

    public static void pulseBadge(IconTitleWidget widget) {
        // Scales from 1.0 to 1.3 about the badge's centre, with the pivot at 0.5, 0.5 of its own
        // size.
        ScaleAnimation pulse = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(300);
        pulse.setRepeatMode(Animation.REVERSE);
        // One repeat in REVERSE mode: 300 ms up to 1.3, then 300 ms back to 1.0, so each pulse
        // takes 600 ms.
        pulse.setRepeatCount(1);
        pulse.setInterpolator(new QuinticEaseOutInterpolator());
        pulse.setAnimationListener(new FlowAnimationListener(widget));
        widget.badgeView.startAnimation(pulse);
    }

    public static int getPulseCount(IconTitleWidget widget) {
        return widget.pulseCount;
    }

    public static void countPulse(IconTitleWidget widget) {
        widget.pulseCount++;
    }
}
