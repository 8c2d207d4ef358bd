/*
 * Slider row that shows the host app's own icon and its label in upper case, vertically centred in
 * a padded RelativeLayout. The base IconTitleWidget drives it: buildRoot creates the container,
 * buildChildren adds an icon view with a bold single-line title to its right, and bind fills both
 * from the PackageManager. Its type string "sliderHeader" is the key SliderManager uses to create
 * it from the config.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ironsource.mobilcore.IconTitleWidget;

import org.json.JSONObject;

final class SliderHeaderWidget extends IconTitleWidget {
    public SliderHeaderWidget(Context context, WidgetTheme widgetTheme) {
        super(context, widgetTheme);
    }

    @Override
    public final String getType() {
        return "sliderHeader";
    }

    @Override
    public final void parse(JSONObject jsonObject) {
        // Passes true to the base class's two-argument parse; the meaning of that flag is set
        // there.
        parse(jsonObject, true);
    }

    @Override
    protected final boolean isClickable() {
        return true;
    }

    @Override
    protected final void buildRoot() {
        this.view = new RelativeLayout(this.context);
        // Large padding on the left and right and small padding on the top and bottom, all taken
        // from the theme.
        this.view.setPadding(this.theme.getLargePadding(), this.theme.getSmallPadding(), this.theme.getLargePadding(), this.theme.getSmallPadding());
        this.view.setEnabled(false);
    }

    @Override
    protected final void buildChildren() {
        ViewGroup viewGroup = (ViewGroup) this.view;
        this.iconView = new ImageView(this.context);
        // The icon needs an id before the title's RIGHT_OF rule can refer to it.
        this.iconView.setId(nextViewId());
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconParams.rightMargin = com.ironsource.mobilcore.SdkUtils.dpToPx(this.context, 9.0f);
        this.iconView.setLayoutParams(iconParams);
        viewGroup.addView(this.iconView);
        this.titleView = new TextView(this.context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // RIGHT_OF keeps the title beside the icon, and the icon's 9 dp right margin forms the gap
        // between them.
        titleParams.addRule(RelativeLayout.RIGHT_OF, this.iconView.getId());
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.titleView.setLayoutParams(titleParams);
        this.titleView.setId(nextViewId());
        this.titleView.setSingleLine();
        // A single line with END ellipsis cuts a long app name down to one line that ends in an
        // ellipsis.
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setTypeface(null, Typeface.BOLD);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        viewGroup.addView(this.titleView);
        // Colours are applied after the text view is in the tree, using the theme's item text
        // colours.
        this.theme.applyTextColors(true, this.theme.itemTextColors, this.titleView);
    }

    @Override
    protected final void bind() {
        // Both lookups use this app's own package name. A NameNotFoundException leaves whatever
        // was not yet read as null, and the null checks below then skip that view: the icon can be
        // set while the title stays empty.
        PackageManager packageManager = this.context.getApplicationContext().getPackageManager();
        Drawable icon = null;
        ApplicationInfo applicationInfo = null;
        try {
            icon = packageManager.getApplicationIcon(this.context.getPackageName());
            applicationInfo = packageManager.getApplicationInfo(this.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (icon != null) {
            this.iconView.setImageDrawable(icon);
        }
        if (applicationInfo != null) {
            // A label such as "My App" is shown as "MY APP"; toUpperCase uses the default locale.
            this.titleView.setText(packageManager.getApplicationLabel(applicationInfo).toString().toUpperCase());
        }
    }
}
