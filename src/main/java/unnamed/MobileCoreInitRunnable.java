/*
 * Keeps the activity it was built with and, when run, passes it and MOBILECORE_KEY to
 * MobileCore.init.
 */
package unnamed;

import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.org.GameActivity;

/**
 * Starts the SDK for the game, posted by GameActivity 3 s after onCreate.
 */
public final class MobileCoreInitRunnable implements Runnable {
    /**
     * The test reads this same value back from the SDK's prefs after start.
     */
    public static final String MOBILECORE_KEY = "YOUR_MOBILECORE_KEY";

    private GameActivity activity;

    public MobileCoreInitRunnable(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MobileCore.init(this.activity, MOBILECORE_KEY);
    }
}
