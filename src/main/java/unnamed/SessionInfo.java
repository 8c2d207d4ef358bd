/*
 * The fields are filled by SessionTask: start is set when a session begins, and the crash reporter
 * gets this object as its listener.
 */
package unnamed;

import android.content.Context;

/**
 * Per-process session state. As the crash listener it keeps an uncaught exception as an
 * ErrorReport for the next send.
 */
final class SessionInfo implements CrashListener {
    String activityName;
    long start;
    final CrashReporter crashReporter = new CrashReporter();

    public final void handleCrash(Context context, Throwable ex) {
        try {
            SessionTask.keep(context, "error", new ErrorReport(ex));
        } catch (Exception e) {
            // Storage failures are logged and not passed on, so a failure to store does not escape
            // handleCrash.
            Logger.error("MobclickAgent", "could not keep the crash report", e);
        }
    }
}
