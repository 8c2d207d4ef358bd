/*
 * Holds a normal and a pressed color parsed from a JSON object with "normal" and "pressed" strings
 * in Color.parseColor format. The pressed color falls back to the normal one when its key is
 * absent or empty.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import org.json.JSONObject;

public final class ThemeColorState {
    private int normalColor;
    private int pressedColor;

    /**
     * A null object leaves both colors at 0.
     */
    public ThemeColorState(JSONObject themeColorStateJson) {
        if (themeColorStateJson != null) {
            this.normalColor = Color.parseColor(themeColorStateJson.optString("normal", ""));
            String pressedColorStr = themeColorStateJson.optString("pressed", "");
            if (TextUtils.isEmpty(pressedColorStr)) {
                this.pressedColor = this.normalColor;
            } else {
                this.pressedColor = Color.parseColor(pressedColorStr);
            }
        }
    }

    // true selects the normal color, false the pressed one
    public final int getColor(boolean isNormal) {
        return isNormal ? this.normalColor : this.pressedColor;
    }
}
