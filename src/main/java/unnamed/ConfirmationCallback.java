package unnamed;

import com.ironsource.mobilcore.ConfirmationResponse;
import com.ironsource.mobilcore.Utils;
import com.ironsource.mobilcore.j;

final class ConfirmationCallback implements ConfirmationResponse {
    private ShowDialogRunnable task;

    ConfirmationCallback(ShowDialogRunnable showDialogRunnable) {
        this.task = showDialogRunnable;
    }

    @Override // com.ironsource.mobilcore.ConfirmationResponse
    public final void onConfirmation(ConfirmationResult result) {
        if (Utils.b(this.task.utils) != null) {
            Utils.b(this.task.utils).onConfirmation(result);
        }
        j.a("in onConfirmation in JS showDialog", 55);
        j.a("javascript:" + this.task.callbackName + "('" + result.toString() + "')", 55);
        j.a("in onConfirmation " + System.currentTimeMillis(), 55);
        Utils.f(this.task.utils).loadUrl("javascript:" + this.task.callbackName + "('" + result.toString() + "')");
    }
}
