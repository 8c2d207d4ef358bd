/*
 * Turns maps into a JSON object with an optional extra, or into a URL query string.
 */
package unnamed;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public final class JsonUtils {

    /** The map as JSON; a non-null extra goes under "extra". */
    public static JSONObject mapToJson(Map map, String extra) {
        // The map's entries are copied into a new JSON object.
        JSONObject json = new JSONObject(map);
        try {
            if (extra != null) {
                json.put("extra", extra);
            }
        } catch (Exception e) {
            // A failure is logged and the JSON built so far is returned.
            Logger.error(SdkConfig.logTag, "extra: " + e);
        }
        return json;
    }

    /** "?k=v&k2=v2", URL-encoded in the given charset; null values are left out. */
    public static String buildQuery(Map map, String charset) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Object key : map.keySet()) {
                Object value = map.get(key);
                if (value != null) {
                    // The first pair gets '?' and each later pair gets '&'. With UTF-8, {a=1, b="x
                    // y"} gives "?a=1&b=x+y", in the map's own iteration order. An empty map gives
                    // "".
                    sb.append(sb.length() == 0 ? '?' : '&').append(URLEncoder.encode(key.toString(), charset))
                            .append('=').append(URLEncoder.encode(value.toString(), charset));
                }
            }
        } catch (Exception e) {
            // After an encoding failure, the string built so far is returned.
            Logger.error(SdkConfig.logTag, "query: " + e);
        }
        return sb.toString();
    }
}
