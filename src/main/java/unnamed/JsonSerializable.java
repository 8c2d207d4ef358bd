/*
 * Contract for objects that check their own validity and write themselves into a JSON object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSerializable {
    boolean isValid();

    void writeTo(JSONObject object) throws JSONException;
}
