/*
 * Resolves five string resource ids by fixed name: open, browse, download, back to top and more.
 * Each one goes through the ResourceResolver instance for the given context.
 */
package unnamed;

import android.content.Context;

public final class ActionResources {

    public static int getOpenActionId(Context context) {
        // Nothing here caches the id, so the lookup runs again on every call.
        return ResourceResolver.getInstance(context).getStringId("umeng_xp_action_open");
    }

    public static int getBrowseActionId(Context context) {
        return ResourceResolver.getInstance(context).getStringId("umeng_xp_action_browse");
    }

    public static int getDownloadActionId(Context context) {
        return ResourceResolver.getInstance(context).getStringId("umeng_xp_action_download");
    }
    
    public static int getBackToTopId(Context context) {
        return ResourceResolver.getInstance(context).getStringId("umeng_xp_back_to_top");
    }

    public static int getMoreId(Context context) {
        return ResourceResolver.getInstance(context).getStringId("umeng_xp_more");
    }
}
