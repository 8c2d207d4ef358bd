/*
 * Pairs a PromoterItem with the position given at construction.
 */
package unnamed;

public final class IndexedItem {
    public PromoterItem item;
    public int position = -1;

    public IndexedItem(PromoterItem item, int position) {
        this.item = item;
        this.position = position;
    }
}
