package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.ironsource.mobilcore.o;

import org.json.JSONObject;

// Section title on the theme's menu title background; it takes no taps.
final class GroupHeaderWidget extends o {
    public GroupHeaderWidget(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    public final String d_2() {
        return "groupHeader";
    }

    public final void a(JSONObject json) {
        super.a(json, false);
    }

    protected final boolean e() {
        return false;
    }

    protected final void a() {
        this.k = new TextView(this.a);
        this.k.setPadding(this.b_5.getLargePadding(), this.b_5.getSmallPadding(), this.b_5.getLargePadding(), this.b_5.getSmallPadding());
        this.k.setTypeface(null, 1);
        this.e = this.k;
        if (this.b_5.menuTitleBackground != null) {
            com.ironsource.mobilcore.b.a(this.e, this.b_5.menuTitleBackground.createDrawable(this.a));
        }
    }

    protected final void b() {
        this.b_5.applyTextColors(true, this.b_5.titleTextColors, this.k);
    }

    protected final void c() {
        this.k.setText(this.g);
    }
}
