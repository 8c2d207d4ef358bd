/*
 * Timer callback that hands HideDialogTask to the activity's UI thread, since views must not be
 * changed from the timer thread.
 */
package unnamed;

import com.ironsource.mobilcore.Utils;

import java.util.TimerTask;

final class UiTimerTask extends TimerTask {
    final DialogController owner;

    UiTimerTask(DialogController dialogController) {
        this.owner = dialogController;
    }

    @Override
    public final void run() {
        Utils.getActivity(this.owner.utils).runOnUiThread(new HideDialogTask(this));
    }
}
