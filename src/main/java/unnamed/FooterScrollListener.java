package unnamed;

import android.view.View;
import android.widget.AbsListView;

/**
 * Loads the next page when scrolling stops within two rows of the end.
 */
final class FooterScrollListener implements AbsListView.OnScrollListener {
	final MoreBannerFooter footer;
	private boolean atListEnd;

	/**
	 * 构造方法
	 */
	public FooterScrollListener(MoreBannerFooter footer) {

		this.footer = footer;
		atListEnd = false;
	}

	/**
	 * ListView 滑动事件
	 */
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// When every row fits on screen there is nothing to scroll to, so loading is skipped.
		if (firstVisibleItem == 0 && visibleItemCount == totalItemCount) {
			atListEnd = true;
		} else {
			atListEnd = false;
		}
	}

	/**
	 * 滑动状态改变，加载广告数据
	 */
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (atListEnd) {
			return;
		}
		if (footer.arrowIcon.getVisibility() != View.VISIBLE) {
			footer.arrowIcon.setVisibility(View.VISIBLE);
			footer.arrowIcon.startAnimation(footer.controller.animation);
			footer.timeText.setText(ActionResources.getMoreId(footer.controller.context));
		}
		final int threadHold = 2;
		// 滑动停下来时,加载更多数据
		if (Math.abs(footer.controller.listView.getLastVisiblePosition() - footer.controller.listView.getCount()) <= threadHold
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			NextPageCallback moreLoadCallback = new NextPageCallback(footer);

			footer.controller.requestParams.moreFlag = true;
			// The index is raised to at least 1 before the increment, so the first load requests
			// page 2.
			if (footer.controller.requestParams.pageIndex <= 0) {
				footer.controller.requestParams.pageIndex = 1;
			}
			footer.controller.requestParams.pageIndex++;
			footer.controller.requestParams.loadAds(footer.controller.context, moreLoadCallback);
		}
	}
}
