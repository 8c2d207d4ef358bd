/*
 * Opens the offer wall over the game activity when the button is pressed. The dialog and the
 * button index are ignored, so this listener fits any button.
 */
package unnamed;

import android.content.DialogInterface;

import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.org.GameActivity;

/**
 * "More" in the exit dialog: opens the offer wall.
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    public ActionClickListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        MobileCore.showOfferWall(this.activity, null);
    }
}
