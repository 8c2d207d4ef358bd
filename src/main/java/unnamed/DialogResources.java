/*
 * Resolves two layout resource ids by fixed name through ResourceResolver: the download dialog and
 * the web view landing page.
 */
package unnamed;

import android.content.Context;

public final class DialogResources {

    public static int getDownloadDialogId(Context context) {
        return ResourceResolver.getInstance(context).getLayoutId("umeng_xp_download_dialog");
    }
    
    public static int getLandingPageId(Context context) {
        return ResourceResolver.getInstance(context).getLayoutId("umeng_xp_webview_landing_page"); 
    }
}
