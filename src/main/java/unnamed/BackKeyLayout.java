package unnamed;

import android.view.KeyEvent;
import android.widget.LinearLayout;

final class BackKeyLayout extends LinearLayout {
    private OverlayHolder holder;

    /**
     * The back key (code 4) closes an open slider and is consumed. While a holder is set and no
     * slider is open, back returns false and is not sent to children.
     */
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The back key closes the slider while it is shown
        if (event.getKeyCode() == 4 && this.holder != null) {
            OverlayHolder holder = this.holder;
            if (holder.overlay.isSliderVisible()) {
                holder.overlay.dismissSlider();
                return true;
            }
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    protected BackKeyLayout() {
        super(null);
    }
}
