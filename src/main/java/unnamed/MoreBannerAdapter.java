/*
 * Hands context, layout id, items and request to BannerAdapter, then sets itself on the given
 * ListView; the footer and controller arguments are accepted but not kept.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;

import java.util.List;

/**
 * The banner rows of a list that has the footer; it sets itself as the list's adapter.
 */
final class MoreBannerAdapter extends BannerAdapter {

    MoreBannerAdapter(MoreBannerFooter footer, ListView listView, Context context, int layoutId, List items,
                      PromoterRequest request, ListContainerController controller) {
        super(context, layoutId, items, request);
        listView.setAdapter(this);
    }
}
