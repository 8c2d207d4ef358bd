/*
 * A horizontal layout with the box and the handle. show and dismiss toggle the box, and a tap on
 * the handle picks one of them based on the box's current visibility.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.ironsource.mobilcore.SdkUtils;

/**
 * The slider drawer: the box with the rows and, beside it, the handle. Tapping the handle opens
 * or closes the box; opening it this way marks "sliderOpenedByUser", which stops the FTUE.
 */
final class FtueController extends LinearLayout implements View.OnClickListener {
    private SliderManager slider;
    private View box;

    FtueController(Context context, SliderManager slider, View box, View handle) {
        super(context);
        this.slider = slider;
        this.box = box;
        setGravity(Gravity.CENTER_VERTICAL);
        // The box is 260 dp wide and as tall as this layout.
        addView(box, new LinearLayout.LayoutParams(SdkUtils.dpToPx(context, 260.0f), LinearLayout.LayoutParams.MATCH_PARENT));
        addView(handle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The box starts hidden, leaving only the handle showing.
        box.setVisibility(View.GONE);
        handle.setOnClickListener(this);
    }

    boolean isShowing() {
        return this.box.getVisibility() == View.VISIBLE;
    }

    void show() {
        this.box.setVisibility(View.VISIBLE);
        // The slide starts one full box width to the left of the box's own position and ends in
        // place, with no vertical movement.
        TranslateAnimation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        // 500 ms, eased out so the slide slows down toward the end.
        slideIn.setDuration(500);
        slideIn.setInterpolator(new QuinticEaseOutInterpolator());
        this.box.startAnimation(slideIn);
        // Focus moves to the slider's layout once the box is shown.
        this.slider.sliderLayout.requestFocus();
    }

    void dismiss() {
        // Hiding is immediate, with no animation.
        this.box.setVisibility(View.GONE);
    }

    public final void onClick(View handle) {
        if (isShowing()) {
            dismiss();
        } else {
            show();
            // The flag is written only on a handle tap, so calling show() directly never sets it.
            // commit writes it synchronously.
            this.slider.sp.edit().putBoolean("sliderOpenedByUser", true).commit();
        }
    }
}
