/*
 * A TileWidget of type widgetButton that always reports itself clickable. It parses its JSON
 * through the parent's two-argument parse, always passing true.
 */
package unnamed;

import android.content.Context;

import com.ironsource.mobilcore.TileWidget;

import org.json.JSONObject;

final class WidgetButtonController extends TileWidget {

    public WidgetButtonController(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    @Override
    protected final boolean isClickable() {
        return true;
    }

    @Override
    public final String getType() {
        return "widgetButton";
    }

    @Override
    public final void parse(JSONObject json){
        super.parse(json, true);
    }
}
