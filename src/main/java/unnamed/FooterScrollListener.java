/*
 * Drives paged loading for the banner list footer. onScroll records whether every item already
 * fits on screen. When the list is longer than that, onScrollStateChanged shows the footer spinner
 * and "more" text. Once scrolling stops near the end, it advances the page index and requests more
 * ads. The result goes to a NextPageCallback, which appends the items or stops paging.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

final class FooterScrollListener implements AbsListView.OnScrollListener {
	final MoreBannerFooter footer;
	private boolean allItemsVisible;

	/**
	 * 构造方法
	 */
	public FooterScrollListener(MoreBannerFooter footer) {

		this.footer = footer;
		allItemsVisible = false;
	}

	/**
	 * ListView 滑动事件
	 */
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// The whole list fits when the first visible item is 0 and the visible count equals the
		// total. In that case there is nothing to scroll to, so later state changes are ignored.
		if (firstVisibleItem == 0 && visibleItemCount == totalItemCount) {
			allItemsVisible = true;
		} else {
			allItemsVisible = false;
		}
	}

	/**
	 * 滑动状态改变，加载广告数据
	 */
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (allItemsVisible) {
			return;
		}
		if (footer.progressIcon.getVisibility() != View.VISIBLE) {
			footer.progressIcon.setVisibility(View.VISIBLE);
			footer.progressIcon.startAnimation(footer.controller.animation);
			footer.footerText.setText(ActionResources.getMoreId(footer.controller.context));
		}
		// getCount includes the footer view. For example, with 12 rows and the last visible
		// position at 10, |10 - 12| = 2 is within the threshold, so loading starts once scrolling
		// goes idle.
		final int threshold = 2;
		// 滑动停下来时,加载更多数据
		if (Math.abs(footer.controller.listView.getLastVisiblePosition() - footer.controller.listView.getCount()) <= threshold
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			NextPageCallback moreLoadCallback = new NextPageCallback(footer);

			footer.controller.requestParams.moreFlag = true;
			// MoreBannerFooter resets pageIndex to 0. The first load therefore lifts it to 1 and
			// then increments it, so the first request asks for page 2.
			if (footer.controller.requestParams.pageIndex <= 0) {
				footer.controller.requestParams.pageIndex = 1;
			}
			footer.controller.requestParams.pageIndex++;
			footer.controller.requestParams.loadAds(footer.controller.context, moreLoadCallback);
		}
	}
}
