/*
 * Posts the app key to "/config" and, on a 200 answer, stores that answer under "online_config".
 * The answer is parsed and written back out before storing, so this code only ever keeps a JSON
 * object. commit writes it synchronously.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Fetches the online config for the app and keeps it in the analytics store.
 */
final class ConfigManager {
    SessionInfo session;

    /**
     * A failed fetch keeps the config stored before; an answer that is not a JSON object throws.
     */
    final void update(Context context) throws Exception {
        JSONObject request = new JSONObject().put("appkey", DeviceUtils.getAppKey(context, null));
        String answer = Config.request("/config", request.toString());
        if (answer != null) {
            String config = new JSONObject(answer).toString();
            Prefs.getPreferences(context).edit().putString("online_config", config).commit();
        }
    }
}
