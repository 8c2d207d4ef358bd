/*
 * Makes one plain View as wide as its parent and theme.separatorHeight tall after SdkUtils.dpToPx.
 * In bind it adds the separator background when the theme has one. The widget has no children and
 * reports itself as not clickable.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ironsource.mobilcore.BaseWidget;

import org.json.JSONObject;

// A bar of the theme's separator height (dp) on its separator background.
final class SeparatorWidget extends BaseWidget {
    public SeparatorWidget(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    public final String getType() {
        return "separator";
    }

    public final void parse(JSONObject json) {
        super.parse(json, false);
    }

    protected final boolean isClickable() {
        return false;
    }

    protected final void buildRoot() {
        this.view = new View(this.context);
        this.view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, com.ironsource.mobilcore.SdkUtils.dpToPx(this.context, this.theme.separatorHeight)));
    }

    protected final void buildChildren() {
    }

    protected final void bind() {
        if (this.theme.separatorWidgetsBackground != null) {
            // With no separatorWidgetsBackground the view keeps no background, so whatever lies
            // behind it shows through.
            com.ironsource.mobilcore.SdkUtils.setBackground(this.view, this.theme.separatorWidgetsBackground.createDrawable(this.context));
        }
    }
}
