/*
 * Watches device rotation through sensor callbacks and acts when the activity's configuration
 * orientation differs from the one stored in Utils. It first checks that this app's process is in
 * the foreground; if it is not, it disables the listener that Utils holds and stops. Otherwise it
 * records the new orientation and applies full-screen layout params to the web view. Unless the
 * layout is on screen, it then reloads the page with Utils.reloading set.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.widget.RelativeLayout;

import com.ironsource.mobilcore.Utils;
import com.ironsource.mobilcore.SdkLog;

import java.util.List;

public final class OrientationChangeListener extends OrientationEventListener {
    private Utils utils;
    private DetachableWebView webView;
    private RelativeLayout layout;

    public OrientationChangeListener(Utils utils, Context context, DetachableWebView webView, RelativeLayout layout) {
        // SENSOR_DELAY_UI sets how often raw angle updates arrive; the orientation comparison
        // below filters them down to real configuration changes.
        super(context, SensorManager.SENSOR_DELAY_UI);
        this.utils = utils;
        this.webView = webView;
        this.layout = layout;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // The raw angle argument is ignored; only a change in the configuration's orientation
        // value triggers the work below.
        if (Utils.getActivity(this.utils).getResources().getConfiguration().orientation != this.utils.orientation) {
            Activity activity = Utils.getActivity(this.utils);
            String packageName = activity.getPackageName();
            boolean skipReload = false;
            // only react while this app's process is in the foreground
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
            // inForeground becomes true once any process with IMPORTANCE_FOREGROUND has this app's
            // package name as its process name, and stays true for the rest of the list.
            int size = runningAppProcesses.size();
            boolean inForeground = false;
            int index = 0;
            while (index < size) {
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = runningAppProcesses.get(index);
                boolean found = inForeground;
                if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    if (runningAppProcessInfo.processName.equals(packageName)) {
                        found = true;
                    } else {
                        found = inForeground;
                    }
                }
                index++;
                inForeground = found;
            }
            if (!inForeground) {
                // Disabling stops further callbacks while the app is in the background; the stored
                // orientation is left unchanged, so the difference is still seen if the listener
                // is enabled again.
                Utils.getOrientationListener(this.utils).disable();
                return;
            }
            SdkLog.log("on orientation changed", 55);
            this.utils.orientation = Utils.getActivity(this.utils).getResources().getConfiguration().orientation;
            RelativeLayout.LayoutParams params = Utils.fullScreenParams(this.utils);
            this.webView.setLayoutParams(params);
            this.webView.postInvalidate();
            // While the layout is visible, the web view is only re-laid out and invalidated, not
            // reloaded.
            if (this.webView == null || this.layout.isShown()) {
                skipReload = true;
            }
            if (!skipReload) {
                // The flag is set before reload is called, so code reading Utils.reloading sees it
                // while the reload runs.
                this.utils.reloading = true;
                this.webView.reload();
            }
        }
    }
}
