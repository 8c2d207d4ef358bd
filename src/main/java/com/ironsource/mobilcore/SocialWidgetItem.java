/*
 * One icon button in the social row. parse passes clickable true, so each item takes its own taps.
 * buildRoot makes a centred LinearLayout, buildChildren adds only the icon, and bind loads the
 * icon bitmap when one was named.
 */
package com.ironsource.mobilcore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.json.JSONObject;

import unnamed.WidgetTheme;

/**
 * One icon button of the social row; it takes an equal share of the row's width.
 */
public abstract class SocialWidgetItem extends IconTitleWidget {
    public SocialWidgetItem(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    public void parse(JSONObject json) {
        super.parse(json, true);
    }

    protected boolean isClickable() {
        return true;
    }

    protected void buildRoot() {
        LinearLayout root = new LinearLayout(this.context);
        root.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 lets the parent row split its width evenly; for example, four
        // items on a 400 px row get 100 px each.
        root.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        root.setPadding(0, this.theme.getSmallPadding(), 0, this.theme.getSmallPadding());
        this.view = root;
    }

    protected void buildChildren() {
        this.iconView = new ImageView(this.context);
        ((LinearLayout) this.view).addView(this.iconView);
        // Passes no background, no colour state and no text views, so the root has no normal
        // background.
        applyLook((Drawable) null, null);
    }

    protected void bind() {
        // An empty icon leaves the ImageView blank. loadBitmap may still return null, which clears
        // the image.
        if (!TextUtils.isEmpty(this.icon)) {
            this.iconView.setImageBitmap(SdkUtils.loadBitmap(this.context, this.icon));
        }
    }
}
