/*
 * Builds a GridView whose BannerAdapter holds at most config.maxItems items, laid out in
 * config.columns columns.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import java.util.List;

/**
 * The ads as a grid of banner cells, at most config.maxItems in config.columns columns.
 */
final class GridAdView {
    public View view;

    GridAdView(List items, PromoterRequest request, Context context, ViewConfig config) {
        if (config == null) {
            // A null config falls back to a default ViewConfig.
            config = new ViewConfig();
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(config.columns);
        grid.setAdapter(new BannerAdapter(context,
                ResourceResolver.getInstance(context).getLayoutId("umeng_xp_container_banner"),
                items.subList(0, Math.min(items.size(), config.maxItems)), request));
        view = grid;
    }
}
