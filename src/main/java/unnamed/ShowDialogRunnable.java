package unnamed;

import com.ironsource.mobilcore.Utils;

public final class ShowDialogRunnable implements Runnable {
    final Utils utils;
    private String key;
    private String value;
    final String callbackName;

    public ShowDialogRunnable(Utils utils, String key, String value, String callbackName) {
        this.utils = utils;
        this.key = key;
        this.value = value;
        this.callbackName = callbackName;
    }

    @Override
    public final void run() {
        new com.ironsource.mobilcore.ConfirmationDialog(Utils.getActivity(this.utils), this.key, this.value, new ConfirmationCallback(this)).show();
    }
}
