/*
 * Collects report parameters into one map through chained setters, and build turns them into
 * RequestParams. Each setter overwrites its own key, so the last value wins. build copies the map,
 * so a provider can be reused without changing requests already built, for example calling
 * getChannelConfig(1) after one build to report another action.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a report on shown, dropped or downloaded items for PageRequestSender.
 */
public final class ConfigProvider {
    final Context context;
    final Map params = new HashMap();

    public ConfigProvider(Context context) {
        this.context = context;
    }

    /** The action reported: 0 shown, -1 dropped as installed, 1 download. */
    public ConfigProvider setActionType(int action) {
        params.put("action_type", action);
        return this;
    }

    public ConfigProvider setOffset(int offset) {
        params.put("offset", offset);
        return this;
    }

    public ConfigProvider setTimeSpan(String timeSpan) {
        params.put("ts", timeSpan);
        return this;
    }

    public ConfigProvider setPageIndex(int pageIndex) {
        params.put("page_index", pageIndex);
        return this;
    }

    public ConfigProvider setLayoutType(int layoutType) {
        params.put("layout_type", layoutType);
        return this;
    }

    /** The items go in as JSON, so the report's JSON form holds them. */
    public ConfigProvider setItems(PromoterItem[] items) {
        JSONArray array = new JSONArray();
        try {
            for (PromoterItem item : items) {
                // Only each item's package name, slot id and position are reported. If a put
                // throws, the loop stops and the items added so far stay in the array.
                array.put(new JSONObject().put("packageName", item.packageName).put("slotId", item.slotId)
                        .put("position", item.position));
            }
        } catch (Exception e) {
            Logger.error(SdkConfig.logTag, "items: " + e);
        }
        params.put("promoters", array);
        return this;
    }

    public ConfigProvider setAppKey(String appKey) {
        params.put("app_key", appKey);
        return this;
    }

    public ConfigProvider setSlotId(String slotId) {
        params.put("slot_id", slotId);
        return this;
    }

    public ConfigProvider setSessionId(String sessionId) {
        params.put("sid", sessionId);
        return this;
    }

    /** The same report for the given action. */
    public ConfigProvider getChannelConfig(int action) {
        return setActionType(action);
    }

    /** A copy of what is set so far, stamped with the date and time. */
    public RequestParams build() {
        Map map = new HashMap(params);
        // The date-time text is split at spaces, so "d t" gives date d and time t. It must hold a
        // space, or now[1] throws.
        String[] now = StringUtils.getDateTime().split(" ");
        map.put("date", now[0]);
        map.put("time", now[1]);
        return new RequestParams(map);
    }
}
