/*
 * Static entry points that track activity sessions and start a config refresh. One shared
 * SessionInfo records the class name of the activity last passed to onResume. onPause starts its
 * SessionTask only when the paused context has that same class, so calls must pair resume and
 * pause on the same activity. Each entry point catches and logs exceptions instead of throwing
 * them.
 */
package unnamed;

import android.content.Context;

public final class Analytics {
    private static final SessionInfo session = new SessionInfo();
    private static final ConfigManager configManager = new ConfigManager();

    static {
        // Runs once when the class loads, so the config manager shares this session object before
        // any public method can run.
        configManager.session = session;
    }

    public static void initialize() {
    }

    public static void onPause(Context context) {
        try {
            if (context == null) {
                Logger.error("MobclickAgent", "unexpected null context in onPause");
            } else if (context.getClass().getName().equals(session.activityName)) {
                new SessionTask(session, context, 0).start();
            } else {
                Logger.error("MobclickAgent", "onPause() called without context from corresponding onResume()");
            }
        } catch (Exception e) {
            Logger.error("MobclickAgent", "Exception occurred in Mobclick.onPause(). ", e);
        }
    }

    public static void onResume(Context context) {
        try {
            if (context == null) {
                Logger.error("MobclickAgent", "unexpected null context in onResume");
            } else {
                session.activityName = context.getClass().getName();
            }
            // The task is started even when context is null, after the error has been logged.
            new SessionTask(session, context, 1).start();
        } catch (Exception e) {
            Logger.error("MobclickAgent", "Exception occurred in Mobclick.onResume(). ", e);
        }
    }

    public static void updateOnlineConfig(Context context) {
        try {
            if (context == null) {
                Logger.error("MobclickAgent", "unexpected null context in updateOnlineConfig");
            } else {
                // The config task runs on its own thread, so this method returns before the update
                // finishes.
                new Thread(new ConfigTask(configManager, context)).start();
            }
        } catch (Exception e) {
            Logger.error("MobclickAgent", "exception in updateOnlineConfig");
        }
    }
}
