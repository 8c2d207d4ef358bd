package unnamed;

import com.ironsource.mobilcore.j;

final class FtueRunnable implements Runnable {
    private SliderManager slider;

    FtueRunnable(SliderManager sliderManager) {
        this.slider = sliderManager;
    }

    @Override
    public final void run() {
        if (!this.slider.sp.getBoolean("sliderOpenedByUser", false)) {
            this.slider.ftue.show();
            j.a(this.slider.context, "slider", "slider_features", "ftue_shown");
        }
    }
}
