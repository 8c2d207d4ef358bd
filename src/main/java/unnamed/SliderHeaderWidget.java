package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ironsource.mobilcore.o;

import org.json.JSONObject;

final class SliderHeaderWidget extends o {
    public SliderHeaderWidget(Context context, WidgetTheme widgetTheme) {
        super(context, widgetTheme);
    }

    @Override
    public final String d_2() {
        return "sliderHeader";
    }

    @Override
    public final void a(JSONObject jsonObject) {
        a(jsonObject, true);
    }

    @Override
    protected final boolean e() {
        return true;
    }

    @Override
    protected final void a() {
        this.e = new RelativeLayout(this.a);
        this.e.setPadding(this.b_5.getLargePadding(), this.b_5.getSmallPadding(), this.b_5.getLargePadding(), this.b_5.getSmallPadding());
        this.e.setEnabled(false);
    }

    @Override
    protected final void b() {
        ViewGroup viewGroup = (ViewGroup) this.e;
        this.n = new ImageView(this.a);
        this.n.setId(h());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(15);
        layoutParams.rightMargin = com.ironsource.mobilcore.b.a(this.a, 9.0f);
        this.n.setLayoutParams(layoutParams);
        viewGroup.addView(this.n);
        this.k = new TextView(this.a);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams2.addRule(1, this.n.getId());
        layoutParams2.addRule(15);
        this.k.setLayoutParams(layoutParams2);
        this.k.setId(h());
        this.k.setSingleLine();
        this.k.setEllipsize(TextUtils.TruncateAt.END);
        this.k.setTypeface(null, 1);
        this.k.setTextSize(2, 18.0f);
        viewGroup.addView(this.k);
        this.b_5.applyTextColors(true, this.b_5.itemTextColors, this.k);
    }

    @Override
    protected final void c() {
        PackageManager packageManager = this.a.getApplicationContext().getPackageManager();
        Drawable icon = null;
        ApplicationInfo applicationInfo = null;
        try {
            icon = packageManager.getApplicationIcon(this.a.getPackageName());
            applicationInfo = packageManager.getApplicationInfo(this.a.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (icon != null) {
            this.n.setImageDrawable(icon);
        }
        if (applicationInfo != null) {
            this.k.setText(packageManager.getApplicationLabel(applicationInfo).toString().toUpperCase());
        }
    }
}
