/*
 * Builds a row of an input field and a search icon. buildChildren casts the root that buildRoot
 * made to LinearLayout, so buildRoot must run first, and bind fills in the hint and icon
 * afterwards. A keyboard action and an icon tap both go to search, which runs the base click
 * handling and then opens the widget's url with the query appended.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ironsource.mobilcore.IconTitleWidget;

import org.json.JSONObject;

/**
 * A search box: the hint is "title"; the search key or the icon opens "url" with the
 * URL-encoded query appended.
 */
final class SearchWidget extends IconTitleWidget implements View.OnClickListener, TextView.OnEditorActionListener {
    public SearchWidget(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    public final String getType() {
        return "ironsourceSearch";
    }

    public final void parse(JSONObject json) {
        super.parse(json, false);
    }

    /**
     * Tells the base widget the row itself is not clickable; searches start only from the icon or
     * the keyboard action.
     */
    protected final boolean isClickable() {
        return false;
    }

    protected final void buildRoot() {
        this.view = new LinearLayout(this.context);
        ((LinearLayout) this.view).setGravity(Gravity.CENTER_VERTICAL);
        this.view.setPadding(this.theme.getLargePadding(), this.theme.getSmallPadding(), this.theme.getLargePadding(), this.theme.getSmallPadding());
        if (this.theme.searchBackground != null) {
            com.ironsource.mobilcore.SdkUtils.setBackground(this.view, this.theme.searchBackground.createDrawable(this.context));
        }
    }

    protected final void buildChildren() {
        this.titleView = new EditText(this.context);
        this.titleView.setSingleLine();
        this.titleView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        this.titleView.setOnEditorActionListener(this);
        ((LinearLayout) this.view).addView(this.titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        this.iconView = new ImageView(this.context);
        this.iconView.setOnClickListener(this);
        ((LinearLayout) this.view).addView(this.iconView);
        if (this.theme.searchHintColors != null) {
            this.titleView.setHintTextColor(this.theme.searchHintColors.getColor(true));
        }
        this.theme.applyTextColors(true, this.theme.searchInputColors, this.titleView);
    }

    protected final void bind() {
        this.titleView.setHint(this.title);
        if (this.theme.searchIcon != null) {
            this.iconView.setImageDrawable(this.theme.searchIcon.createDrawable(this.context));
        }
    }

    public final void onClick(View view) {
        search();
    }

    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        search();
        // Returns true for every action, even when the query is empty, so the editor treats the
        // action as handled.
        return true;
    }

    private void search() {
        // Trimming makes a query of only spaces count as empty, so nothing opens.
        String query = this.titleView.getText().toString().trim();
        if (!TextUtils.isEmpty(query)) {
            handleClick(this.view);
            // Uri.encode escapes reserved characters and spaces, so "red car" is appended as
            // "red%20car".
            openUrl(com.ironsource.mobilcore.BaseWidget.getUrl(this) + Uri.encode(query));
        }
    }
}
