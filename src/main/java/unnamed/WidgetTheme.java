/*
 * Reads a theme JSON object into text color states, separator colors, theme drawables and a
 * separator height, grouped by the sections textColors, colors, images, backgrounds and
 * dimensions. Widgets read these fields directly or through helpers. The helpers apply text colors
 * and shadows to TextViews, add a two-line separator to a container, convert fixed dp paddings to
 * pixels and create the widgets' background drawable. The context passed in is kept for every dp
 * conversion and drawable creation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ironsource.mobilcore.SdkUtils;

import org.json.JSONObject;

public final class WidgetTheme {
    public ThemeColorState itemTextColors;
    public ThemeDrawable widgetButtonBackground;
    /**
     * The two separator colors are set on every path, from the JSON or from the defaults below.
     * The other color-state and drawable fields stay null when their section is missing.
     */
    public int separatorTopColor;
    private int separatorBottomColor;
    /**
     * Raw value from dimensions.separatorHeight. optInt gives 0 when the key is missing or cannot
     * be read as a number, and the field also stays 0 without a dimensions section.
     */
    int separatorHeight;
    ThemeColorState titleTextColors;
    private ThemeColorState textShadowColors;
    ThemeDrawable sliderHandle;
    ThemeDrawable sliderBackground;
    ThemeDrawable menuTitleBackground;
    public ThemeDrawable badgeBackground;
    private ThemeDrawable ironSourceWidgetsBackground;
    ThemeDrawable searchIcon;
    ThemeDrawable searchBackground;
    public ThemeDrawable widgetPressedBackground;
    public Context context;
    ThemeColorState searchHintColors;
    ThemeColorState searchInputColors;
    ThemeDrawable separatorWidgetsBackground;

    /**
     * themeJson must be non-null, since each section is read from it with optJSONObject.
     */
    public WidgetTheme(Context context, JSONObject themeJson) {
        this.context = context;
        JSONObject widgetTextColorsJson = themeJson.optJSONObject("textColors");
        if (widgetTextColorsJson != null) {
            // Inside a present section, a missing key still yields an object, because
            // ThemeColorState accepts a null JSON and keeps its colors at 0.
            this.titleTextColors = new ThemeColorState(widgetTextColorsJson.optJSONObject("titleText"));
            this.itemTextColors = new ThemeColorState(widgetTextColorsJson.optJSONObject("itemText"));
            this.textShadowColors = new ThemeColorState(widgetTextColorsJson.optJSONObject("textShadow"));
            this.searchHintColors = new ThemeColorState(widgetTextColorsJson.optJSONObject("searchHintColor"));
            this.searchInputColors = new ThemeColorState(widgetTextColorsJson.optJSONObject("searchInputColor"));
        }
        JSONObject widgetColorsJson = themeJson.optJSONObject("colors");
        if (widgetColorsJson != null) {
            // The defaults apply per key, so a colors section with only one key still gets the
            // other default. These are the same values used when the section is absent.
            this.separatorTopColor = Color.parseColor(widgetColorsJson.optString("miniSeparatorTopLineColor", "#e4e4e4"));
            this.separatorBottomColor = Color.parseColor(widgetColorsJson.optString("miniSeparatorBottomLineColor", "#ffffff"));
        } else {
            this.separatorTopColor = Color.parseColor("#e4e4e4");
            this.separatorBottomColor = Color.parseColor("#ffffff");
        }
        JSONObject widgetImagesJson = themeJson.optJSONObject("images");
        if (widgetImagesJson != null) {
            this.sliderHandle = new ThemeDrawable(widgetImagesJson.optJSONObject("sliderHandle"));
            this.searchIcon = new ThemeDrawable(widgetImagesJson.optJSONObject("searchIcon"));
        }
        JSONObject widgetBackgroundsJson = themeJson.optJSONObject("backgrounds");
        if (widgetBackgroundsJson != null) {
            // A missing key gives a ThemeDrawable whose createDrawable returns null, so callers
            // get no background rather than an exception.
            this.sliderBackground = new ThemeDrawable(widgetBackgroundsJson.optJSONObject("sliderBG"));
            this.menuTitleBackground = new ThemeDrawable(widgetBackgroundsJson.optJSONObject("menuTitleBG"));
            this.widgetButtonBackground = new ThemeDrawable(widgetBackgroundsJson.optJSONObject("widgetButtonBG"));
            this.badgeBackground = new ThemeDrawable(widgetBackgroundsJson.optJSONObject("badgeBG"));
            this.ironSourceWidgetsBackground = new ThemeDrawable(widgetBackgroundsJson.optJSONObject("ironSourceWidgetsBG"));
            this.separatorWidgetsBackground = new ThemeDrawable(widgetBackgroundsJson.optJSONObject("separatorWidgetsBG"));
            this.widgetPressedBackground = new ThemeDrawable(widgetBackgroundsJson.optJSONObject("widgetPressedBG"));
            this.searchBackground = new ThemeDrawable(widgetBackgroundsJson.optJSONObject("searchBG"));
        }
        JSONObject widgetDimensionsJson = themeJson.optJSONObject("dimensions");
        if (widgetDimensionsJson != null) {
            this.separatorHeight = widgetDimensionsJson.optInt("separatorHeight");
        }
    }

    /**
     * The three padding getters differ only in the constant passed to SdkUtils.dpToPx: 12, 9 and 6.
     */
    public final int getLargePadding() {
        return SdkUtils.dpToPx(this.context, 12.0f);
    }

    public final int getMediumPadding() {
        return SdkUtils.dpToPx(this.context, 9.0f);
    }

    public final int getSmallPadding() {
        return SdkUtils.dpToPx(this.context, 6.0f);
    }

    /**
     * Creates a new Drawable on each call. With a backgrounds section but no ironSourceWidgetsBG
     * key it returns null.
     */
    public final Drawable getIronSourceWidgetsBackground() {
        return this.ironSourceWidgetsBackground.createDrawable(this.context);
    }

    /**
     * For each non-null view, isNormal selects the normal or pressed entry of both the text color
     * and the theme's shadow color. A null state skips only the text color. The shadow uses radius
     * 2 with a 1,1 offset.
     */
    public final void applyTextColors(boolean isNormal, ThemeColorState themeColorState, TextView... textViews) {
        for (int i = 0; i < textViews.length; i++) {
            TextView textView = textViews[i];
            if (textView != null) {
                if (themeColorState != null) {
                    textView.setTextColor(themeColorState.getColor(isNormal));
                }
                if (this.textShadowColors != null) {
                    textView.setShadowLayer(2.0f, 1.0f, 1.0f, this.textShadowColors.getColor(isNormal));
                }
            }
        }
    }

    /**
     * Adds two full-width views with the same height, top color first. In a
     * vertical container that addView order puts the top line above the bottom one.
     */
    public final void addSeparators(ViewGroup container) {
        // Each line is a plain View with its own full-width, 2 dp LinearLayout.LayoutParams and
        // only a background color.
        View separatorTopView = new View(this.context);
        separatorTopView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SdkUtils.dpToPx(this.context, 2.0f)));
        separatorTopView.setBackgroundColor(this.separatorTopColor);
        View separatorBottomView = new View(this.context);
        separatorBottomView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SdkUtils.dpToPx(this.context, 2.0f)));
        separatorBottomView.setBackgroundColor(this.separatorBottomColor);
        container.addView(separatorTopView);
        container.addView(separatorBottomView);
    }
}
