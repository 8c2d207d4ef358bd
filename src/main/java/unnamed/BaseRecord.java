/*
 * Adds the app key to the date and time stamp and maps all three to and from JSON. readFrom needs
 * "date" and "time" and throws without them, while a missing "appkey" gives null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A session record: the date and time stamp plus the app key it belongs to.
 */
class BaseRecord extends BaseReport {
    String appKey;

    public void readFrom(JSONObject jsonObject) throws JSONException {
        this.date = jsonObject.getString("date");
        this.time = jsonObject.getString("time");
        this.appKey = jsonObject.optString("appkey", null);
    }

    public void writeTo(JSONObject object) throws JSONException {
        object.put("date", this.date);
        object.put("time", this.time);
        object.put("appkey", this.appKey);
    }
}
