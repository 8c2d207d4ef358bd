/*
 * A latitude, longitude and fix time read from a Location or from JSON, written as lat, lng and
 * gps_time.
 */
package unnamed;

import android.content.SharedPreferences;
import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A location fix, written flat into a launch record.
 */
final class LocationInfo implements JsonSerializable {
    double lat;
    double lng;
    long fixTime;

    /**
     * Left empty so that readFrom can fill it in.
     */
    LocationInfo() {
    }

    LocationInfo(Location location) {
        this.lat = location.getLatitude();
        this.lng = location.getLongitude();
        this.fixTime = location.getTime();
    }

    /**
     * Each fix is used once: a null fix, or the one last used (its time is kept in prefs), is refused.
     */
    static boolean shouldUse(Location location, SharedPreferences prefs) {
        // Fixes are compared by time, so a different fix with the same time is refused too.
        if (location == null || prefs.getLong("last_fix", 0) == location.getTime()) {
            return false;
        }
        // The time is recorded before returning, so this fix is refused next time.
        prefs.edit().putLong("last_fix", location.getTime()).commit();
        return true;
    }

    public final void readFrom(JSONObject jsonObject) {
        // A missing coordinate becomes NaN.
        this.lat = jsonObject.optDouble("lat");
        this.lng = jsonObject.optDouble("lng");
        this.fixTime = jsonObject.optLong("gps_time");
    }

    public final boolean isValid() {
        // A missing gps_time reads as 0, which makes the record invalid.
        return this.fixTime > 0;
    }

    public final void writeTo(JSONObject object) throws JSONException {
        object.put("lat", this.lat);
        object.put("lng", this.lng);
        object.put("gps_time", this.fixTime);
    }
}
