/*
 * Parses one JSON page reply into typed fields and a list of PromoterItem. Every top-level field
 * is read with an opt call, so a missing key gives 0 or an empty string rather than an error. Each
 * entry of "promoters" is converted by reflection over PromoterItem's public fields.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One list page from the exchange server. Everything is read from the raw reply kept in body,
 * so a cached body rebuilds the same response.
 */
public final class ApiResponse {
    public JSONObject body;
    public int autoLoadFlag;
    public int refreshFlag;
    public String pageKey;
    /** 1 shows the page as a grid. */
    public int preloadState;
    public int adCount;
    public String sessionId;
    public int intervalSeconds;
    /** 1 serves the next load from the cache. */
    public int preloadKeyVersion;
    public String slotKey;
    public List<PromoterItem> items = new ArrayList<PromoterItem>();

    public ApiResponse(JSONObject body) {
        this.body = body;
        autoLoadFlag = body.optInt("autoload");
        refreshFlag = body.optInt("refresh");
        pageKey = body.optString("page_key");
        preloadState = body.optInt("preload_state");
        adCount = body.optInt("new_count");
        sessionId = body.optString("sid");
        intervalSeconds = body.optInt("interval");
        preloadKeyVersion = body.optInt("preload");
        slotKey = body.optString("slot_key");
        JSONArray promoters = body.optJSONArray("promoters");
        // A missing "promoters" array leaves items empty.
        for (int i = 0; promoters != null && i < promoters.length(); i++) {
            items.add(toItem(promoters.optJSONObject(i)));
        }
    }

    /** The item's fields are read under their own names, e.g. "packageName". */
    private static PromoterItem toItem(JSONObject json) {
        PromoterItem item = new PromoterItem();
        // Only public fields are seen. A field whose name has no key in the JSON keeps its
        // default.
        for (Field f : PromoterItem.class.getFields()) {
            if (!json.has(f.getName())) {
                continue;
            }
            try {
                Class type = f.getType();
                String name = f.getName();
                // int, long and double fields use the matching getter, and any other type gets the
                // string. A field of another non-String type, such as boolean, therefore fails at
                // set and is only logged.
                f.set(item, type == int.class ? json.getInt(name) : type == long.class ? json.getLong(name)
                        : type == double.class ? json.getDouble(name) : (Object) json.getString(name));
            } catch (Exception e) {
                // A bad value skips just that field; the rest of the item is still filled.
                Logger.warn(SdkConfig.logTag, "promoter field " + f.getName() + ": " + e);
            }
        }
        return item;
    }
}
