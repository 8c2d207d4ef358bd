/*
 * Handles the result of a "load more" request started by FooterScrollListener. When there are new
 * items, it appends them to the data list and the adapter and reports them. It then schedules
 * HideFooterTask after 150 ms. When there are none, it stops paging. The footer then becomes a
 * back-to-top button, or is removed when the whole list fits on screen.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import java.util.List;

final class NextPageCallback implements ResultCallback {

    final MoreBannerFooter owner;

    NextPageCallback(MoreBannerFooter owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int statusCode, List data) {
        // Status 0 forces the failure branch. Otherwise the result is filtered against the current
        // list by DeviceUtils.filterNewItems.
        List newItems = (0 != statusCode) ? DeviceUtils.filterNewItems(owner.controller.dataList, data)
                : null;
        if (newItems != null && newItems.size() > 0) {
            owner.controller.dataList.addAll(newItems);
            owner.bannerAdapter.append(newItems);
            // The offset is where the new items start. For example, 5 old and 3 new items give
            // size 8 and offset 5. The pre-increment means the first appended page reports
            // pageSize + 1, such as 6 after an initial 5.
            RequestParams shownParams = new ConfigProvider(owner.controller.context).setActionType(0).
                    setTimeSpan(owner.controller.requestParams.getTimeSpan()).
                    setOffset(owner.controller.dataList.size() - newItems.size()).
                    setPageIndex(++owner.controller.pageSize).
                    setLayoutType(7).
                    setItems((PromoterItem[]) newItems.toArray(new PromoterItem[0])).
                    setAppKey(DeviceUtils.getAppKey(owner.controller.context, owner.controller.requestParams)).
                    setSlotId(owner.controller.requestParams.slotId).
                    setSessionId(owner.controller.requestParams.sessionId).
                    build();
            // 加载更多后将提前加载下一页
            PageRequestSender pageRequestSender = new PageRequestSender(owner.controller.context);
            pageRequestSender.send(shownParams);
            // Subtracting the header count turns the list position into a data index, which
            // HideFooterTask compares with the data size.
            final int pos = owner.controller.listView.getLastVisiblePosition() - owner.controller.listView.getHeaderViewsCount();
            // new Handler() binds to the calling thread's Looper, so onResult must run on a Looper
            // thread.
            Handler handler = new Handler();
            // 每次加载完后延迟150毫秒后隐藏footer
            handler.postDelayed(new HideFooterTask(this, pos), 150);
        } else {
            Logger.info(SdkConfig.logTag, "Failed to request next page.");
            // Removing the scroll listener stops further page requests.
            owner.controller.listView.setOnScrollListener(null);
            owner.progressIcon.clearAnimation();
            owner.progressIcon.setVisibility(View.GONE);
            // If the list extends beyond the screen, the footer stays as a back-to-top button.
            // Otherwise it is removed entirely.
            if (owner.footerText != null && (owner.controller.listView.getFirstVisiblePosition() > 0
                    || owner.controller.listView.getLastVisiblePosition() < owner.controller.listView.getCount() - 1)) {

                owner.footerText.setText(ActionResources.getBackToTopId(owner.controller.context));
                owner.footerView.setClickable(true);
                owner.footerView.setOnClickListener(new FooterClickListener(this));
            } else {
                owner.controller.listView.removeFooterView(owner.footerView);
            }
        }
    }
}
