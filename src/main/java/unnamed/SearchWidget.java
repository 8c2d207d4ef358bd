package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ironsource.mobilcore.o;

import org.json.JSONObject;

/**
 * A search box: the hint is "title"; the search key or the icon opens "url" with the
 * URL-encoded query appended.
 */
final class SearchWidget extends o implements View.OnClickListener, TextView.OnEditorActionListener {
    public SearchWidget(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    public final String d_2() {
        return "ironsourceSearch";
    }

    public final void a(JSONObject json) {
        super.a(json, false);
    }

    protected final boolean e() {
        return false;
    }

    protected final void a() {
        this.e = new LinearLayout(this.a);
        ((LinearLayout) this.e).setGravity(16);
        this.e.setPadding(this.b_5.getLargePadding(), this.b_5.getSmallPadding(), this.b_5.getLargePadding(), this.b_5.getSmallPadding());
        if (this.b_5.searchBackground != null) {
            com.ironsource.mobilcore.b.a(this.e, this.b_5.searchBackground.createDrawable(this.a));
        }
    }

    protected final void b() {
        this.k = new EditText(this.a);
        this.k.setSingleLine();
        this.k.setImeOptions(3);
        this.k.setOnEditorActionListener(this);
        ((LinearLayout) this.e).addView(this.k, new LinearLayout.LayoutParams(0, -2, 1.0f));
        this.n = new ImageView(this.a);
        this.n.setOnClickListener(this);
        ((LinearLayout) this.e).addView(this.n);
        if (this.b_5.searchHintColors != null) {
            this.k.setHintTextColor(this.b_5.searchHintColors.getColor(true));
        }
        this.b_5.applyTextColors(true, this.b_5.searchInputColors, this.k);
    }

    protected final void c() {
        this.k.setHint(this.g);
        if (this.b_5.searchIcon != null) {
            this.n.setImageDrawable(this.b_5.searchIcon.createDrawable(this.a));
        }
    }

    public final void onClick(View view) {
        search();
    }

    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        search();
        return true;
    }

    private void search() {
        String query = this.k.getText().toString().trim();
        if (!TextUtils.isEmpty(query)) {
            a(this.e);
            a(com.ironsource.mobilcore.n.a(this) + Uri.encode(query));
        }
    }
}
