package unnamed;

import android.os.Handler;
import android.view.View;

import java.util.List;

/**
 * Handles a next-page result. New items are appended and the following page is preloaded;
 * otherwise the footer becomes a back-to-top link or is removed.
 */
final class NextPageCallback implements ResultCallback {

    final ListAdapterOwner owner;

    NextPageCallback(ListAdapterOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int statusCode, List data) {
        // A zero status skips filtering and falls through to the failure branch.
        List newItems = (0 != statusCode) ? DeviceUtils.filterNewItems(owner.items, data)
                : null;
        if (newItems != null && newItems.size() > 0) {
            owner.items.addAll(newItems);
            owner.adapter.append(newItems);
            // Offset is where the new items begin: 10 items after appending 4 gives offset 6. The
            // page number is raised before use.
            RequestParams newPreloadParams = new ConfigProvider(owner.context).setSource(0).
                    setTimeSpan(owner.request.getTimeSpan()).
                    setOffset(owner.items.size() - newItems.size()).
                    setPageIndex(++owner.pageNumber).
                    setType(7).
                    setItems((PromoterItem[]) newItems.toArray(new PromoterItem[0])).
                    setPlatformInfo(DeviceUtils.getPlatformInfo(owner.context, owner.request)).
                    setSlotId(owner.request.slotId).
                    setSessionId(owner.request.sessionId).
                    build();
            // 加载更多后将提前加载下一页
            PageRequestSender pageRequestSender = new PageRequestSender(owner.context);
            pageRequestSender.send(newPreloadParams);
            // Header rows are subtracted so the position can be compared with the item count
            // later.
            final int pos = owner.listView.getLastVisiblePosition() - owner.listView.getHeaderViewsCount();
            Handler handler = new Handler();
            // 每次加载完后延迟150毫秒后隐藏footer
            handler.postDelayed(new HideFooterTask(this, pos), 150);
        } else {
            Logger.info(SdkConfig.logTag, "Failed to request next page.");
            // Detaching the scroll listener stops further page loads.
            owner.listView.setOnScrollListener(null);
            owner.loadingView.clearAnimation();
            owner.loadingView.setVisibility(View.GONE);
            // Back-to-top only makes sense when the list is scrolled or not fully visible;
            // otherwise the footer is dropped.
            if (owner.footerText != null && (owner.listView.getFirstVisiblePosition() > 0
                    || owner.listView.getLastVisiblePosition() < owner.listView.getCount() - 1)) {

                owner.footerText.setText(ActionResources.getBackToTopId(owner.context));
                owner.footerView.setClickable(true);
                owner.footerView.setOnClickListener(new FooterClickListener(this));
            } else {
                owner.listView.removeFooterView(owner.footerView);
            }
        }
    }
}
