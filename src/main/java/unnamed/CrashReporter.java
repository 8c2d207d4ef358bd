/*
 * Installs itself as the process-wide default handler for uncaught exceptions. It passes each
 * non-null throwable, with the application context, to the listener given to setCrashHandler, then
 * hands off to the handler that was installed before it.
 */
package unnamed;

import android.content.Context;

final class CrashReporter implements Thread.UncaughtExceptionHandler {
    private Context appContext;
    private CrashListener crashListener;
    private Thread.UncaughtExceptionHandler previousHandler;

    public final void register(Context context) {
        // A second registration is skipped, because it would make previousHandler point at this
        // object and recurse forever.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            this.appContext = context.getApplicationContext();
            this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public final void setCrashHandler(CrashListener listener) {
        this.crashListener = listener;
    }

    public final void uncaughtException(Thread thread, Throwable ex) {
        if (ex == null) {
            Logger.debug("MobclickAgent", "Exception is null in handleException");
        } else {
            // setCrashHandler must have been called before any crash, since the listener is used
            // here without a check.
            this.crashListener.handleCrash(this.appContext, ex);
        }
        if (this.previousHandler != null) {
            this.previousHandler.uncaughtException(thread, ex);
        }
    }
}
