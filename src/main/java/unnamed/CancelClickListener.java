/*
 * Cancels the dialog it belongs to, which also runs any cancel listener the dialog has. The game
 * activity is stored but not touched.
 */
package unnamed;

import android.content.DialogInterface;

import com.ironsource.mobilcore.org.GameActivity;

/**
 * "Cancle" in the exit dialog: closes it and the game goes on.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    public CancelClickListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
