/*
 * Relays the result of a native confirmation dialog to the registered response listener, if there
 * is one, and back into the web view by calling the named JavaScript function with the result's
 * string form.
 */
package unnamed;

import com.ironsource.mobilcore.ConfirmationResponse;
import com.ironsource.mobilcore.Utils;
import com.ironsource.mobilcore.SdkLog;

final class ConfirmationCallback implements ConfirmationResponse {
    private ShowDialogRunnable task;

    ConfirmationCallback(ShowDialogRunnable showDialogRunnable) {
        this.task = showDialogRunnable;
    }

    @Override // com.ironsource.mobilcore.ConfirmationResponse
    public final void onConfirmation(ConfirmationResult result) {
        if (Utils.getResponse(this.task.utils) != null) {
            Utils.getResponse(this.task.utils).onConfirmation(result);
        }
        SdkLog.log("in onConfirmation in JS showDialog", 55);
        SdkLog.log("javascript:" + this.task.callbackName + "('" + result.toString() + "')", 55);
        SdkLog.log("in onConfirmation " + System.currentTimeMillis(), 55);
        // Runs the same script string that was logged just above; the callback name comes from the
        // ShowDialogRunnable that opened the dialog.
        Utils.getWebView(this.task.utils).loadUrl("javascript:" + this.task.callbackName + "('" + result.toString() + "')");
    }
}
