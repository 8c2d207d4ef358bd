/*
 * Resolves four view ids by fixed name through the ResourceResolver instance for the given
 * context. The four are the back view, the progress view, the action button and the more-text
 * view.
 */
package unnamed;

import android.content.Context;

public final class BannerResources {

    public static int getBackId(Context context) {
        return ResourceResolver.getInstance(context).getId("umeng_xp_back");
    }

    public static int getProgressId(Context context) {
        return ResourceResolver.getInstance(context).getId("umeng_xp_pb");
    }

    public static int getAdActionButtonId(Context context) {
        return ResourceResolver.getInstance(context).getId("umeng_xp_ad_action_btn");
    }

    public static int getBannerMoreTextId(Context context) {
        return ResourceResolver.getInstance(context).getId("umeng_xp_banner_more_txt");
    }
}
