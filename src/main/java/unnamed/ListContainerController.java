/*
 * Builds the ad views for an embedded container. The constructor first checks connectivity, then
 * records which targets exist: a ViewGroup for the grid layout and a ListView for the list layout.
 * It then gets items either from existing preload data or from a server request handled by
 * PageLoadHandler. showData hides the loading view and picks a layout. A grid view is added to the
 * container and the list is hidden. The list path instead builds a MoreBannerFooter, which
 * attaches itself to the ListView and reads this controller's fields.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

// 可以支持listview和grid中嵌入集成的层布局
public final class ListContainerController {

    Context context;
    ViewGroup container;
    ListView listView;
    List dataList;
    private boolean hasListView = false;
    private boolean hasGridView = false;
    Animation animation;

    private OnActionListener actionListener;
    PromoterRequest requestParams;
    /**
     * Sent as the layout type in the preload report that MoreBannerFooter builds.
     */
    public int layoutType = 8;
    // 一页请求的长度
    int pageSize = 5;
    boolean loading = false;
    private ViewConfig config;

    public ListContainerController(Context context, ViewGroup container, ListView listView, PromoterRequest requestParams,
                                   ViewConfig config) {

        // 有网络状态权限但网络不可用时，提示后直接返回
        if (LocationUtil.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")
                && !LocationUtil.isNetworkConnected(context)) {
            // Connectivity is checked only when the network-state permission is held. Returning
            // here leaves every field unset and loads nothing.
            Toast.makeText(context, context.getResources().getString(NetworkErrorResources.getMessageId(context)),
                    Toast.LENGTH_LONG).show();
            return;
        }
        this.context = context;
        this.config = config;
        actionListener = null;

        // 如果container和listview都为空，那么该嵌入集成方式失败
        if (container == null && listView == null) {
            Logger.warn(SdkConfig.logTag, "this container integrated approach is failed! [view params neither ListView nor ViewGroup]");
            return;
        }

        // A container enables the grid path and a ListView enables the list path. At least one of
        // them is non-null past this point, so the fallbacks in showData always have a target.
        if (container != null) {
            hasGridView = true;
            this.container = container;
        } else {
            Logger.warn(SdkConfig.logTag, "this container integrated approach is not support grid template!");
        }

        if (listView != null) {
            hasListView = true;
            this.listView = listView;
        } else {
            Logger.warn(SdkConfig.logTag, "this container integrated approach is not support list template!");
        }

        // The layout type is forced to 8, whatever the caller set.
        requestParams.layoutType = 8;
        this.requestParams = requestParams;

        // The loading view is created in every case but shown only when the request is enabled.
        final AdLoadingView loadingView = new AdLoadingView(this.context, this.container);
        if (requestParams.enabled) {
            loadingView.show();
        }

        PageLoadHandler pageLoadHandler = new PageLoadHandler(this, loadingView);
        // Preload data is used only when its status is EXIST. It is then shown at once with status
        // 1 and no network call. Otherwise the session id is cleared and the server response
        // arrives through pageLoadHandler.
        if (this.requestParams.preloadData != null
                && this.requestParams.preloadData.status == PreloadStatus.EXIST) {
            List promoterItems = this.requestParams.preloadData.takePreloadData();
            showData(loadingView, 1, promoterItems);
            Logger.info(SdkConfig.logTag, "init view use preloadData.... " + promoterItems.size());
        } else {
            this.requestParams.sessionId = "";
            this.requestParams.loadAds(this.context, pageLoadHandler);
            Logger.info(SdkConfig.logTag, "init view use server data.... ");
        }
    }

    final void showData(final AdLoadingView loadingView, int statusCode, List data) {
        if (requestParams.loader != null) {
            PreloadLoader loader = requestParams.loader;
            if (data != null) {
                data.size();
            }
        }

        if (loadingView != null) {
            loadingView.hide();
        }

        // Status 0 means the load failed. Only the loading view is hidden and no ad view is built.
        if (statusCode != 0) {
            // create list view
            dataList = data;
            View view = null;

            // Preload state 1 prefers the grid and falls back to the list. Every other state
            // prefers the list and falls back to the grid.
            switch (requestParams.getPreloadState()) {
                case 1:
                    if (hasGridView) {
                        GridAdView adView = new GridAdView(dataList, requestParams, context, config);
                        view = adView.view;
                    } else {
                        // The footer is built only for its side effects: it adds itself to the
                        // ListView and installs the scroll listener.
                        new MoreBannerFooter(this, actionListener);
                    }
                    break;
                default:
                    if (hasListView) {
                        new MoreBannerFooter(this, actionListener);
                    } else {
                        GridAdView adView = new GridAdView(dataList, requestParams, context, config);
                        view = adView.view;
                    }
                    break;

            }
            // A grid view replaces the list: the ListView is hidden and the grid is appended to
            // the container.
            if (view != null) {
                if (listView != null) {
                    listView.setVisibility(View.GONE);
                }
                container.addView(view);
            }
        }
    }
}
