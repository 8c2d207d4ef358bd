/*
 * Owns one ProgressBar and adds it to, or removes it from, an optional container.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * A spinner in the container while the first page loads; nothing when there is no container.
 */
final class AdLoadingView {
    final ViewGroup container;
    final ProgressBar bar;

    AdLoadingView(Context context, ViewGroup container) {
        this.container = container;
        this.bar = new ProgressBar(context);
    }

    void show() {
        // The parent check stops repeated show calls from adding the bar twice, which addView
        // would reject.
        if (container != null && bar.getParent() == null) {
            container.addView(bar);
        }
    }

    void hide() {
        if (container != null) {
            container.removeView(bar);
        }
    }
}
