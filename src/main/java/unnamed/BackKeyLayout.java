package unnamed;

import android.content.Context;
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
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && this.holder != null) {
            if (this.holder.slider.isSliderVisible()) {
                this.holder.slider.dismissSlider();
                return true;
            }
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    BackKeyLayout(Context context, SliderManager slider) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        // Focused while the slider is open, so the back key comes here.
        setFocusableInTouchMode(true);
        this.holder = new OverlayHolder();
        this.holder.slider = slider;
    }
}
