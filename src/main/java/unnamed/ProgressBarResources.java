/*
 * Resolves the progress bar drawable id by name through ResourceResolver for the given context.
 */
package unnamed;

import android.content.Context;

// 进度条资源
public final class ProgressBarResources {

    public static int getProgressBarId(Context context) {
        return ResourceResolver.getInstance(context).getDrawableId("umeng_xp_progressbar");
    }
}
