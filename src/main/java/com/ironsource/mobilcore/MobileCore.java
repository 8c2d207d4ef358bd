/*
 * Public entry point of the SDK. init stores the application context and the app key, then starts
 * OfferWallManager. showOfferWall opens the wall through the same manager. init must run first,
 * because ApkDownloads reads the context it sets and IconOffer reads the key it stores.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import unnamed.OfferWallManager;

/**
 * The SDK's entry: start it with the app's key, then show the offer wall.
 */
public final class MobileCore {
    /** The application context of the start (used by ApkDownloads). */
    static Context context;

    /**
     * Keeps the key as given under the hidden pref key (AgreementViewer and ReportDialogHelper read it)
     * and starts the offer wall: fallback assets, then the flow fetch.
     */
    public static void init(Activity activity, String key) {
        // Uses the application context, not the activity, so the static field can outlive the
        // activity.
        context = activity.getApplicationContext();
        // commit() writes synchronously, so the key is saved before the manager starts below.
        getPrefs(activity).edit().putString("1%dns#ge1%dk1%do1%dts#g_1%dss#gfs#ge1%dr1%dp", key).commit();
        OfferWallManager.getInstance().start(activity, SdkUtils.t(key));
    }

    /** The SDK prefs, the same file OfferWallManager and ReportDialogHelper open. */
    public static SharedPreferences getPrefs(Context context) {
        return OfferWallManager.getPrefs(context);
    }

    /** Opens the offer wall unless it was opened in the last two seconds; resp may be null. */
    public static void showOfferWall(Activity activity, ConfirmationResponse resp) {
        OfferWallManager manager = OfferWallManager.getInstance();
        // isShowing guards against a second open. setShowing(true) is set before show, so a
        // repeated call in the meantime is ignored.
        if (!manager.isShowing()) {
            manager.setShowing(true);
            manager.show(activity, resp);
        }
    }
}
