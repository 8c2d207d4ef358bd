/*
 * Builds the ListView footer for the banner list. It inflates the footer layout, shows the update
 * time, and hides the progress icon. It stores the spinner animation on the controller and
 * attaches a MoreBannerAdapter over the controller's data list. Next it installs a
 * FooterScrollListener that loads further pages. Finally it sends a report of the initially shown
 * items. Controller fields such as requestParams, listView and dataList must already be set before
 * construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * listView 的Footer，显示广告的更新时间，和滚动加载下一组广告数据
 * 
 * 
 * 
 */
final class MoreBannerFooter {
	final ListContainerController controller;

	View footerView; // list footer 布局
	TextView footerText; // 文字，广告的更新时间
	ImageView progressIcon; // 图片，进度
	BannerAdapter bannerAdapter;

	public MoreBannerFooter(ListContainerController controller, OnActionListener onActionListener) {

		this.controller = controller;
		LayoutInflater inflater = (LayoutInflater) controller.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflating with a null root keeps the view detached until addFooterView attaches it
		// below.
		footerView = inflater.inflate(ResourceResolver.getInstance(controller.context).getLayoutId(
				"umeng_xp_container_banner_more"), null);

		footerText = (TextView) footerView.findViewById(BannerResources
				.getBannerMoreTextId(controller.context));
		SpannableString spanString = buildUpdateTimeText();
		footerText.setText(spanString);
		progressIcon = (ImageView) footerView.findViewById(BannerResources.getProgressId(controller.context));
		// 默认隐藏进度
		progressIcon.setVisibility(View.GONE);

		// The animation is stored on the controller so FooterScrollListener can start it on the
		// progress icon.
		controller.animation = AnimationUtils.loadAnimation(this.controller.context, ProgressBarResources
				.getProgressBarId(this.controller.context));
		// Slot 2 records when footer setup begins and slot 3, set below, when it ends.
		controller.requestParams.timestamps[2] = System.currentTimeMillis();

		footerView.setVisibility(View.VISIBLE);
		// The footer is added before the adapter is created.
		controller.listView.addFooterView(footerView);

		bannerAdapter = new MoreBannerAdapter(this, controller.listView, controller.context,
				ResourceResolver.getInstance(controller.context).getLayoutId("umeng_xp_container_banner"),
				controller.dataList, controller.requestParams, controller);
		if (onActionListener != null) {
			bannerAdapter.setOnActionListener(onActionListener);
		}
		ViewGroup.LayoutParams params;
		// 如果不是是缓存方式，则需要设置容器的container的尺寸和listview的大小一样，避免出现多余的空白
		if (!SdkConfig.enableCache) {
			// The height uses the smaller of retryCount and the item count. For example, with
			// retryCount 3, 5 items and maxItems 15, the height becomes dpToPx(16 * 3) =
			// dpToPx(48).
			int max = SdkConfig.retryCount > controller.dataList.size() ? controller.dataList.size()
					: SdkConfig.retryCount;
			params = controller.container.getLayoutParams();
			new DisplayUtils(controller.context);
			params.height = DisplayUtils.dpToPx((SdkConfig.maxItems + 1) * max);
			controller.container.setLayoutParams(params);
		}

		FooterScrollListener scrollListener = new FooterScrollListener(this);
		if (controller.listView != null) {
			controller.listView.setOnScrollListener(scrollListener);
			// Resetting to 0 means the first scroll load requests page 2.
			controller.requestParams.pageIndex = 0;
		}
		controller.requestParams.timestamps[3] = System.currentTimeMillis();

		// 提前发送预加载请求，获取下一组展示所需要的数据
		RequestParams shownParams = new ConfigProvider(controller.context).setActionType(0)
				.setOffset(0).setTimeSpan(controller.requestParams.getTimeSpan())
				.setPageIndex(controller.pageSize).setLayoutType(controller.layoutType)
				.setItems((PromoterItem[]) controller.dataList.toArray(new PromoterItem[0]))
				.setAppKey(DeviceUtils.getAppKey(controller.context, controller.requestParams))
				.setSlotId(controller.requestParams.slotId)
				.setSessionId(controller.requestParams.sessionId).build();

		// The report covers the initial items at offset 0, with pageSize as the page index. It is
		// sent once, before any scrolling happens.
		PageRequestSender sender = new PageRequestSender(controller.context);
		sender.send(shownParams);
	}

	final SpannableString buildUpdateTimeText() {
		// "更新于:" is four characters long. Spans starting at index 4 therefore style the spaces and
		// the time at 12sp in gray, while the label keeps its default style.
		SpannableString spanString = new SpannableString("更新于:     " + StringUtils.formatNow());
		float pxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, controller.context.getResources()
				.getDisplayMetrics());
		AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) pxSize);
		spanString.setSpan(absoluteSizeSpan, 4, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.GRAY);
		spanString.setSpan(colorSpan, 4, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}
}
