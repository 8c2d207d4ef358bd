package unnamed;

import android.content.Context;

import com.ironsource.mobilcore.l;

import org.json.JSONObject;

final class WidgetButtonController extends l {

    public WidgetButtonController(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    @Override
    protected final boolean e() {
        return true;
    }

    @Override
    public final String d_2() {
        return "widgetButton";
    }

    @Override
    public final void a(JSONObject positionParams){
        super.a(positionParams, true);
    }
}
