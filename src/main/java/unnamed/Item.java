/*
 * Wraps a stored JSON record. writeTo copies each of its fields into another object, and an empty
 * record is invalid.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One record as kept in the store, written out again as it was kept.
 */
final class Item implements JsonSerializable {
    private final JSONObject json;

    Item(JSONObject json) {
        this.json = json;
    }

    public final boolean isValid() {
        // An empty JSON object is invalid.
        return this.json.length() > 0;
    }

    public final void writeTo(JSONObject object) {
        // Each key is copied into the target. A key the target already has is overwritten.
        Iterator keys = this.json.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            try {
                object.put(key, this.json.opt(key));
            } catch (JSONException e) {
                // A field that cannot be put is logged, and copying goes on with the rest.
                Logger.error("MobclickAgent", "bad field " + key + " in a stored record");
            }
        }
    }
}
