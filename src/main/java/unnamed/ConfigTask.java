/*
 * Wraps ConfigManager.update so it can run on another thread. Any exception, whether a network
 * error or a non-JSON answer, is logged and not thrown.
 */
package unnamed;

import android.content.Context;

/**
 * Runs the online config fetch off the caller's thread.
 */
final class ConfigTask implements Runnable {
    private final ConfigManager manager;
    private final Context context;

    ConfigTask(ConfigManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    public final void run() {
        try {
            this.manager.update(this.context);
        } catch (Exception e) {
            Logger.error("MobclickAgent", "online config fetch failed", e);
        }
    }
}
