/*
 * A keyed list of items that is written as one JSON array under its key, with each item converted
 * through its own ItemJson.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ItemList implements JsonSerializable {
    public String key;
    public ArrayList items = new ArrayList();

    public final void writeTo(JSONObject object) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            jsonArray.put(new ItemJson(this, (Item) iterator.next()));
        }
        object.put(this.key, jsonArray);
    }

    public final boolean isValid() {
        // A list with no key or no items is invalid, and a single invalid item makes the whole
        // list invalid.
        if (this.key == null || this.items.size() == 0) {
            return false;
        }
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            if (!((Item) iterator.next()).isValid()) {
                return false;
            }
        }
        return true;
    }

    public final void mergeItems(ItemList other) {
        // Appends the other list's items after these ones. Duplicates are kept and the other
        // list's key is ignored.
        this.items.addAll(other.items);
    }
}
