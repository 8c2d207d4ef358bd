package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemIterator implements Iterator {
    private ArrayList items;
    private int index;

    public ItemIterator(ArrayList items) {
        this.items = items;
    }

    /**
     * Returns null rather than throwing once exhausted.
     */
    @Override
    public final Object next() {
        if (hasNext()) {
            // Elements must be PromoterItem, or the cast throws.
            return (PromoterItem) items.get(index++);
        }
        return null;
    }

    @Override
    public final boolean hasNext() {
        return items != null && index >= 0 && index < items.size();
    }

    @Override
    public final void remove() {
        // Removes the element next() last returned (index - 1), so next() goes on with the one after
        // it; a no-op before the first next().
        if (index <= 0) return;
        int count = items == null ? 0 : items.size();
        if (index <= count) {
            items.remove(--index);
        }
    }
}
