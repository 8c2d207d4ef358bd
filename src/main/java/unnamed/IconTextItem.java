/*
 * Base for clickable rows that show an icon on the left and a bold 16sp title to its right, both
 * centred vertically in a RelativeLayout. buildRoot must run first, because buildChildren casts
 * view to a ViewGroup and adds the icon and title to it. bind then fills those views with the
 * parsed title and icon, so it depends on buildChildren having run.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

abstract class IconTextItem extends com.ironsource.mobilcore.IconTitleWidget {
    public IconTextItem(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    public void parse(JSONObject json) {
        // The parent's two-argument parse is called with true.
        super.parse(json, true);
    }

    protected final boolean isClickable() {
        return true;
    }

    protected final void buildRoot() {
        this.view = new RelativeLayout(this.context);
        // Large padding goes on the left and right, and small padding on the top and bottom.
        this.view.setPadding(theme.getLargePadding(), theme.getSmallPadding(), theme.getLargePadding(), theme.getSmallPadding());
    }

    protected final void buildChildren() {
        ViewGroup viewContainer = (ViewGroup) this.view;
        this.iconView = new ImageView(this.context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // 9dp is converted to pixels for the screen density, giving a fixed gap between the icon
        // and the title.
        iconParams.rightMargin = com.ironsource.mobilcore.SdkUtils.dpToPx(this.context, 9.0f);
        this.iconView.setLayoutParams(iconParams);
        // The icon needs a generated id so that the title's RIGHT_OF rule can refer to it.
        this.iconView.setId(nextViewId());
        viewContainer.addView(this.iconView);
        this.titleView = new TextView(this.context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.RIGHT_OF, this.iconView.getId());
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.titleView.setLayoutParams(titleParams);
        this.titleView.setGravity(Gravity.LEFT);
        this.titleView.setTypeface(null, Typeface.BOLD);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        viewContainer.addView(this.titleView);
        // Styling is applied after both views have been added, using the theme's widget background
        // and item text colors.
        applyLook(theme.getIronSourceWidgetsBackground(), theme.itemTextColors, this.titleView);
    }

    /**
     * The title is upper-cased with the default locale, so title must be non-null when this runs.
     */
    protected final void bind() {
        // The icon is only set when icon is non-empty, so an empty value keeps whatever image was
        // there.
        this.titleView.setText(this.title.toUpperCase());
        if (!TextUtils.isEmpty(this.icon)) {
            this.iconView.setImageBitmap(com.ironsource.mobilcore.SdkUtils.loadBitmap(this.context, this.icon));
        }
    }
}
