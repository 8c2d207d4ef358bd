/*
 * Hides a dialog controller's layout, dismisses its dialog and marks the offer wall as not
 * visible; UiTimerTask posts it to the UI thread.
 */
package unnamed;

import android.view.View;

import com.ironsource.mobilcore.Utils;

final class HideDialogTask implements Runnable {
    private UiTimerTask task;

    HideDialogTask(UiTimerTask uiTimerTask) {
        this.task = uiTimerTask;
    }

    @Override
    public final void run() {
        this.task.owner.layout.setVisibility(View.GONE);
        Utils.getDialog(this.task.owner.utils).dismiss();
        OfferWallManager.getInstance().setOfferwallVisible(false);
    }
}
