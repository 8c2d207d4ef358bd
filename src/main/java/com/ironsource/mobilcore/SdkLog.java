/*
 * Logging and analytics for the SDK. log writes to logcat under the MobileCore tag. event packs an
 * event into an intent and starts MobileCoreReport, which posts it.
 */
package com.ironsource.mobilcore;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Log (level 2 = error, 3 = sent to report, 55 = trace) and analytics events.
 */
public final class SdkLog {

    public static void log(String msg, int level) {
        // Only level 2 logs as ERROR; every other level, 3 and 55 included, logs as DEBUG.
        Log.println(level == 2 ? Log.ERROR : Log.DEBUG, "MobileCore", msg);
    }

    /**
     * Sends an analytics event with its extras to the backend through MobileCoreReport.
     */
    public static void event(Context context, String category, String action, String label, EventExtra... extras) {
        Intent intent = new Intent(context, MobileCoreReport.class);
        intent.putExtra("com.ironsource.mobilcore.MobileCoreReport_extra_flow_type", category);
        intent.putExtra("action", action);
        intent.putExtra("label", label);
        for (EventExtra extra : extras) {
            // Extras are put in order, so a later one with the same key, or with the key action or
            // label, overwrites the earlier value.
            intent.putExtra(extra.key, extra.value);
        }
        context.startService(intent);
    }
}
