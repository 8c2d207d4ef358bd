/*
 * Forwards each level to the matching android.util.Log call only while SdkConfig.enableLog is
 * true. The flag is read on every call, so a change takes effect at once, and while it is off
 * messages are dropped.
 */
package unnamed;

import android.util.Log;

/**
 * The SDK's log: android.util.Log, switched by SdkConfig.enableLog.
 */
public final class Logger {

    public static void debug(String tag, String msg) {
        if (SdkConfig.enableLog) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (SdkConfig.enableLog) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (SdkConfig.enableLog) {
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (SdkConfig.enableLog) {
            Log.e(tag, msg);
        }
    }

    public static void error(String tag, String msg, Throwable t) {
        if (SdkConfig.enableLog) {
            // Passing the throwable lets Log.e print its stack trace after the message.
            Log.e(tag, msg, t);
        }
    }
}
