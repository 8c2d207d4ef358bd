/*
 * Display options for ad views: error and background drawables, an item limit, grid columns and
 * rows, and title and footer flags.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class ViewConfig {
    Drawable errorDrawable;

    Drawable backgroundDrawable;

    public int maxItems = 15;

    // 展示列数
    public int columns = 3;

    // 展示行数
    public int rows = 7;

    // 是否显示标题
    boolean showTitle = true;

    // 是否显示底部信息
    boolean showFooter = true;
}
