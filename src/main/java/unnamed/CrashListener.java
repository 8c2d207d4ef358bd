/*
 * Callback with one method that receives the context and the uncaught throwable.
 */
package unnamed;

import android.content.Context;

/**
 * Told by CrashReporter of an uncaught exception before the earlier handler runs.
 */
interface CrashListener {
    void handleCrash(Context context, Throwable ex);
}
