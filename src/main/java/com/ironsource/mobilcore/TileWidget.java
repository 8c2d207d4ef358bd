/*
 * Tile-shaped widget: a vertical, centred LinearLayout with the icon above the title. It fills in
 * only buildRoot, buildChildren and bind, which BaseWidget's parse runs in that order. Subclasses
 * still supply getType, parse and isClickable.
 */
package com.ironsource.mobilcore;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.WidgetTheme;

/**
 * A tile: icon over title on the theme's widget button background.
 */
public abstract class TileWidget extends IconTitleWidget {
    public TileWidget(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    protected void buildRoot() {
        LinearLayout root = new LinearLayout(this.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(this.theme.getSmallPadding(), this.theme.getSmallPadding(), this.theme.getSmallPadding(), this.theme.getSmallPadding());
        this.view = root;
    }

    protected void buildChildren() {
        this.iconView = new ImageView(this.context);
        this.titleView = new TextView(this.context);
        this.titleView.setGravity(Gravity.CENTER);
        ((LinearLayout) this.view).addView(this.iconView);
        ((LinearLayout) this.view).addView(this.titleView);
        // The background is a fresh drawable from widgetButtonBackground, or none when the theme
        // lacks it. Only the title takes the item text colours.
        applyLook(this.theme.widgetButtonBackground == null ? null : this.theme.widgetButtonBackground.createDrawable(this.context), this.theme.itemTextColors, this.titleView);
    }

    protected void bind() {
        this.titleView.setText(this.title);
        // The title is always set, empty when missing. The icon is loaded only when one is named.
        if (!TextUtils.isEmpty(this.icon)) {
            this.iconView.setImageBitmap(SdkUtils.loadBitmap(this.context, this.icon));
        }
    }
}
