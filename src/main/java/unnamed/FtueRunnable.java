/*
 * Shows the slider's first-time hint when a scheduled delay ends, but only while preferences say
 * the user has never opened the slider.
 */
package unnamed;

import com.ironsource.mobilcore.SdkLog;

final class FtueRunnable implements Runnable {
    private SliderManager slider;

    FtueRunnable(SliderManager sliderManager) {
        this.slider = sliderManager;
    }

    @Override
    public final void run() {
        if (!this.slider.sp.getBoolean("sliderOpenedByUser", false)) {
            this.slider.ftue.show();
            SdkLog.event(this.slider.context, "slider", "slider_features", "ftue_shown");
        }
    }
}
