/*
 * Builds the row in stages. buildRoot makes an empty RelativeLayout, buildChildren creates and
 * styles the views without attaching them, bind copies the parsed texts and icon into them, and
 * layoutViews attaches them according to which texts are non-empty. layoutViews clears both
 * containers before it starts, so it can run again after the texts change. Ids from nextViewId let
 * the title and the text container position themselves against the icon and the badge.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * A row with an icon, a title, an optional line under the title and an optional badge on the right.
 * layoutViews() lays these out again based on which texts are present.
 */
final class TwoLineButton extends com.ironsource.mobilcore.IconTitleWidget implements ButtonItem {
    /**
     * A vertical holder that stacks the title above the subtitle. It is attached only when a
     * subtitle is present, and otherwise stays empty and detached.
     */
    private LinearLayout textContainer;

    public TwoLineButton(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    public final String getType() {
        return "lineButton";
    }

    public final void parse(JSONObject json) {
        super.parse(json, true);
    }

    protected final boolean isClickable() {
        return true;
    }

    protected final void buildRoot() {
        this.view = new RelativeLayout(this.context);
    }

    /**
     * This only creates and styles the views. They are attached in layoutViews(), so layoutViews() must run after
     * this.
     */
    protected final void buildChildren() {
        this.iconView = new ImageView(this.context);
        // The RIGHT_OF rules in layoutViews refer to the icon, so it needs an id.
        this.iconView.setId(nextViewId());
        // layoutViews adds badgeView, reads its id and changes its visibility without a null
        // check, so this must leave badgeView set.
        createBadge();
        this.titleView = new TextView(this.context);
        this.titleView.setId(nextViewId());
        // Single line with an end ellipsis, so a long title is cut to the space left of the badge
        // instead of wrapping.
        this.titleView.setSingleLine();
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
        this.subtitleView = new TextView(this.context);
        this.subtitleView.setSingleLine();
        this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        this.textContainer = new LinearLayout(this.context);
        this.textContainer.setOrientation(LinearLayout.VERTICAL);
        applyLook(null, theme.itemTextColors, this.titleView, this.subtitleView, this.badgeView);
    }

    /**
     * Badge and subtitle text are set even when they are empty. layoutViews, not bind, decides
     * whether those views show.
     */
    protected final void bind() {
        this.titleView.setText(this.title);
        if (this.badgeView != null) {
            this.badgeView.setText(this.badge);
        }
        if (this.subtitleView != null) {
            this.subtitleView.setText(this.subtitle);
        }
        if (!TextUtils.isEmpty(this.icon)) {
            this.iconView.setImageBitmap(com.ironsource.mobilcore.SdkUtils.loadBitmap(this.context, this.icon));
        }
    }

    public final void layoutViews() {
        ViewGroup viewContainer = (ViewGroup) this.view;
        // Both containers are cleared first so this method can run again. Without that, addView
        // would throw, because each view would still have a parent from the last pass.
        viewContainer.removeAllViews();
        this.textContainer.removeAllViews();
        // When badge is empty, badgeView is gone. When subtitle is empty, the title sits alone and
        // the second line is gone.
        boolean hasBadge = !TextUtils.isEmpty(this.badge);
        boolean hasSubtitle = !TextUtils.isEmpty(this.subtitle);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconParams.rightMargin = com.ironsource.mobilcore.SdkUtils.dpToPx(this.context, 9.0f);
        this.iconView.setLayoutParams(iconParams);
        viewContainer.addView(this.iconView);
        // The badge is always attached and only shown or hidden through its visibility, so the
        // layout does not change shape when it disappears.
        viewContainer.addView(this.badgeView);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.RIGHT_OF, this.iconView.getId());
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        if (hasBadge) {
            this.badgeView.setVisibility(View.VISIBLE);
            // The title ends left of badgeView, so a long title is cut off with an ellipsis instead of
            // running under it.
            titleParams.addRule(RelativeLayout.LEFT_OF, this.badgeView.getId());
        } else {
            this.badgeView.setVisibility(View.GONE);
        }
        if (!hasSubtitle) {
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        this.titleView.setLayoutParams(titleParams);
        // With a subtitle, textContainer takes the title's place next to the icon and carries the
        // RIGHT_OF and, when a badge is present, LEFT_OF rules for both lines.
        if (hasSubtitle) {
            this.subtitleView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams subTitleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            this.subtitleView.setLayoutParams(subTitleParams);
            RelativeLayout.LayoutParams labelsContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelsContainerParams.addRule(RelativeLayout.RIGHT_OF, this.iconView.getId());
            labelsContainerParams.addRule(RelativeLayout.CENTER_VERTICAL);
            if (hasBadge) {
                labelsContainerParams.addRule(RelativeLayout.LEFT_OF, this.badgeView.getId());
            }
            this.textContainer.setLayoutParams(labelsContainerParams);
            this.textContainer.addView(this.titleView);
            this.textContainer.addView(this.subtitleView);
            viewContainer.addView(this.textContainer);
            // Two-line rows get no vertical padding, while the single-line path below uses the
            // theme's small padding on the top and bottom.
            this.view.setPadding(theme.getLargePadding(), 0, theme.getLargePadding(), 0);
            // Returning here matters: without it the title would also be added straight to the row
            // while it already sits in textContainer, and addView would throw.
            return;
        }
        this.subtitleView.setVisibility(View.GONE);
        // The title goes straight into the row with the RIGHT_OF, CENTER_VERTICAL and optional
        // LEFT_OF rules set above.
        viewContainer.addView(this.titleView);
        this.view.setPadding(theme.getLargePadding(), theme.getSmallPadding(), theme.getLargePadding(), theme.getSmallPadding());
    }
}
