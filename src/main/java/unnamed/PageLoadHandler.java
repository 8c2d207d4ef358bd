/*
 * Holds the controller and loading view from construction and passes both, with each result's
 * status code and items, straight to showData.
 */
package unnamed;

import java.util.List;

/**
 * Hands the first page to the controller that asked for it.
 */
final class PageLoadHandler implements ResultCallback {
    final ListContainerController controller;
    final AdLoadingView loadingView;

    PageLoadHandler(ListContainerController controller, AdLoadingView loadingView) {
        this.controller = controller;
        this.loadingView = loadingView;
    }

    @Override
    public void onResult(int statusCode, List items) {
        controller.showData(loadingView, statusCode, items);
    }
}
