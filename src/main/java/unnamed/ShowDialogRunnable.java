/*
 * Opens a native confirmation dialog on the activity held by Utils, with the given title and
 * message. The ConfirmationCallback it passes reads utils and callbackName back from this object
 * to answer the page.
 */
package unnamed;

import com.ironsource.mobilcore.Utils;

public final class ShowDialogRunnable implements Runnable {
    final Utils utils;
    private String title;
    private String message;
    final String callbackName;

    public ShowDialogRunnable(Utils utils, String title, String message, String callbackName) {
        this.utils = utils;
        this.title = title;
        this.message = message;
        this.callbackName = callbackName;
    }

    @Override
    public final void run() {
        new com.ironsource.mobilcore.ConfirmationDialog(Utils.getActivity(this.utils), this.title, this.message, new ConfirmationCallback(this)).show();
    }
}
