package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ironsource.mobilcore.n;

import org.json.JSONObject;

// A bar of the theme's separator height (dp) on its separator background.
final class SeparatorWidget extends n {
    public SeparatorWidget(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    public final String d_2() {
        return "separator";
    }

    public final void a(JSONObject json) {
        super.a(json, false);
    }

    protected final boolean e() {
        return false;
    }

    protected final void a() {
        this.e = new View(this.a);
        this.e.setLayoutParams(new LinearLayout.LayoutParams(-1, com.ironsource.mobilcore.b.a(this.a, this.b_5.separatorHeight)));
    }

    protected final void b() {
    }

    protected final void c() {
        if (this.b_5.separatorWidgetsBackground != null) {
            com.ironsource.mobilcore.b.a(this.e, this.b_5.separatorWidgetsBackground.createDrawable(this.a));
        }
    }
}
