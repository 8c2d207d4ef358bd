/*
 * Caches one resolver with the application's Resources and package name; each getter calls
 * getIdentifier with its resource type, and a name that does not exist gives 0.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Finds the app's resources by name, so the SDK code needs no generated R.
 */
public final class ResourceResolver {
    private static ResourceResolver instance;
    private final Context app;
    private final Resources res;
    private final String pkg;

    private ResourceResolver(Context app) {
        this.app = app;
        this.res = app.getResources();
        this.pkg = app.getPackageName();
    }

    /** One resolver per application. */
    public static synchronized ResourceResolver getInstance(Context context) {
        // Storing the application context keeps the static cache from holding an activity.
        Context app = context.getApplicationContext();
        // A different application object replaces the cached resolver; any context of the same
        // application reuses it.
        if (instance == null || instance.app != app) {
            instance = new ResourceResolver(app);
        }
        return instance;
    }

    public int getStringId(String name) {
        return res.getIdentifier(name, "string", pkg);
    }

    public int getId(String name) {
        return res.getIdentifier(name, "id", pkg);
    }

    public int getLayoutId(String name) {
        return res.getIdentifier(name, "layout", pkg);
    }

    public int getDrawableId(String name) {
        return res.getIdentifier(name, "drawable", pkg);
    }
}
