/*
 * A JSON object filled from one item when it is built, which keeps references to that item and its
 * owning list.
 */
package unnamed;

import org.json.JSONObject;

final class ItemJson extends JSONObject {
    final ItemList owner;
    final Item item;

    ItemJson(ItemList owner, Item item) {
        super();
        this.owner = owner;
        this.item = item;
        item.writeTo(this);
    }
}
