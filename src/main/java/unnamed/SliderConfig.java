/*
 * Reads the slider JSON once at construction: a missing "theme" object throws JSONException, a
 * missing "rows" leaves rows null, and the two flags take their defaults when absent.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The slider's settings: "theme" (required), "rows" (arrays of widget ids), "ftueEnabled"
 * (default false) and "arrowVisible" (default true).
 */
final class SliderConfig {
    WidgetTheme theme;
    boolean ftueEnabled;
    boolean arrowVisible;
    JSONArray rows;

    SliderConfig(Context context, JSONObject sliderJson) throws JSONException {
        this.theme = new WidgetTheme(context, sliderJson.getJSONObject("theme"));
        this.rows = sliderJson.optJSONArray("rows");
        this.ftueEnabled = sliderJson.optBoolean("ftueEnabled", false);
        this.arrowVisible = sliderJson.optBoolean("arrowVisible", true);
    }
}
