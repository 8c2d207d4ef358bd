/*
 * Serves as both the dialog's click listener and the wall's confirmation callback, passing itself
 * to showOfferWall so that the wall's answer comes back here.
 */
package unnamed;

import android.content.DialogInterface;

import com.ironsource.mobilcore.ConfirmationResponse;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.org.GameActivity;

/**
 * "Confirm" in the exit dialog: ends the game. On one draw in two the offer wall comes first, and
 * the game ends when the wall answers; when the wall can't open (the SDK not started yet, or a
 * wall shown in the last two seconds), the game ends at once.
 */
public final class RandomOfferWallListener implements DialogInterface.OnClickListener, ConfirmationResponse {
    final GameActivity activity;

    public RandomOfferWallListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        OfferWallManager wall = OfferWallManager.getInstance();
        // Math.random is in [0, 1), so the draw passes half the time; the started and showing
        // checks come after it and are read only when it passes.
        if (Math.random() < 0.5 && wall.isStarted() && !wall.isShowing()) {
            MobileCore.showOfferWall(this.activity, this);
        } else {
            this.activity.finish();
        }
    }

    public final void onConfirmation(ConfirmationResponse.ConfirmationResult result) {
        // The result is not read: any answer, including BACK, ends the game.
        this.activity.finish();
    }
}
