/*
 * A launch record holding the app key and, when Config enables location and LocationInfo.shouldUse
 * accepts the current fix, a location snapshot. The location fields and the base fields share one
 * flat JSON object.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public final class LaunchInfo extends BaseRecord implements JsonSerializable {
    LocationInfo locationInfo;

    public LaunchInfo() {
    }

    public LaunchInfo(Context context, String appKey) {
        LocationInfo info = null;
        this.appKey = appKey;
        // With location turned off, no location is read and locationInfo stays null.
        if (Config.locationEnabled) {
            SharedPreferences prefs = Prefs.getPreferences(context);
            Location location = LocationUtil.getLocation(context);
            if (LocationInfo.shouldUse(location, prefs)) {
                info = new LocationInfo(location);
            }
        }
        this.locationInfo = info;
    }

    public final boolean isValid() {
        // A missing location only logs a warning, and the base class alone decides validity.
        if (this.locationInfo == null && Config.locationEnabled) {
            Logger.warn("MobclickAgent", "missing location info in Launch");
        }
        return super.isValid();
    }

    public final void readFrom(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                super.readFrom(jsonObject);
                LocationInfo li = new LocationInfo();
                li.readFrom(jsonObject);
                // A parsed location is kept only if it validates, so JSON without location fields
                // leaves locationInfo unchanged.
                if (li.isValid()) {
                    this.locationInfo = li;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void writeTo(JSONObject object) throws JSONException {
        // The location fields are written first, and then the base fields are written into the
        // same object.
        if (this.locationInfo != null) {
            this.locationInfo.writeTo(object);
        }
        super.writeTo(object);
    }
}
