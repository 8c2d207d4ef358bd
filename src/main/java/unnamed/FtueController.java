package unnamed;

import android.content.Context;
import android.view.View;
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
        setGravity(16);
        addView(box, new LinearLayout.LayoutParams(SdkUtils.dpToPx(context, 260.0f), -1));
        addView(handle, new LinearLayout.LayoutParams(-2, -2));
        box.setVisibility(8);
        handle.setOnClickListener(this);
    }

    boolean isShowing() {
        return this.box.getVisibility() == 0;
    }

    void show() {
        this.box.setVisibility(0);
        TranslateAnimation slideIn = new TranslateAnimation(1, -1.0f, 1, 0.0f, 1, 0.0f, 1, 0.0f);
        slideIn.setDuration(500);
        slideIn.setInterpolator(new QuinticEaseOutInterpolator());
        this.box.startAnimation(slideIn);
        this.slider.sliderLayout.requestFocus();
    }

    void dismiss() {
        this.box.setVisibility(8);
    }

    public final void onClick(View handle) {
        if (isShowing()) {
            dismiss();
        } else {
            show();
            this.slider.sp.edit().putBoolean("sliderOpenedByUser", true).commit();
        }
    }
}
