/*
 * A widget header made of a single bold TextView styled by the theme. buildRoot creates the view,
 * buildChildren colours it, and bind sets the title.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.ironsource.mobilcore.IconTitleWidget;

import org.json.JSONObject;

// Section title on the theme's menu title background; it takes no taps.
final class GroupHeaderWidget extends IconTitleWidget {
    public GroupHeaderWidget(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    public final String getType() {
        return "groupHeader";
    }

    public final void parse(JSONObject json) {
        super.parse(json, false);
    }

    protected final boolean isClickable() {
        // Not clickable, so the row takes no taps.
        return false;
    }

    protected final void buildRoot() {
        this.titleView = new TextView(this.context);
        // Large horizontal and small vertical padding from the theme.
        this.titleView.setPadding(this.theme.getLargePadding(), this.theme.getSmallPadding(), this.theme.getLargePadding(), this.theme.getSmallPadding());
        this.titleView.setTypeface(null, Typeface.BOLD);
        this.view = this.titleView;
        // The background is set only when the theme defines a menu title background.
        if (this.theme.menuTitleBackground != null) {
            com.ironsource.mobilcore.SdkUtils.setBackground(this.view, this.theme.menuTitleBackground.createDrawable(this.context));
        }
    }

    protected final void buildChildren() {
        // Uses the titleView from buildRoot, so buildRoot must run first.
        this.theme.applyTextColors(true, this.theme.titleTextColors, this.titleView);
    }

    protected final void bind() {
        // The text is set again on every bind.
        this.titleView.setText(this.title);
    }
}
