/*
 * Builds a Downloader for one promoter item, and start() runs it. Each download URL is a base URL
 * from UrlProvider with the channel-1 config's query appended, minus the date, action_type, time
 * and ts keys.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class DownloadController {
    static final String TAG = DownloadController.class.getName();
    Context context;
    PromoterItem item;
    RequestParams requestConfig;
    private Downloader downloader;

    public DownloadController(Context context, PromoterItem item, ConfigProvider configProvider) {
        this.context = context;
        this.item = item;
        this.requestConfig = configProvider.build();
        downloader =
                new Downloader(this.context.getApplicationContext(), "xp", item.appName, item.slotId,
                        new DownloadListener(this));
        RequestParams downloadParams = configProvider.getChannelConfig(1).build();
        // When the channel config builds to null, the URLs and the Wi-Fi setting are left unset.
        if (downloadParams != null) {
            String query = downloadParams.filteredQuery();
            // Drops a leading '?' so only the key=value pairs are appended, e.g. "?a=1" becomes
            // "a=1".
            if (query.startsWith("?")) {
                query = query.substring(1);
            }
            String[] urls = UrlProvider.getUrls();
            String[] urlQueries = new String[urls.length];
            for (int i = 0; i < urls.length; i++) {
                urlQueries[i] = urls[i] + query;
            }
            downloader.setUrls(urlQueries);

            // Wi-Fi-only is on only when the SDK flag is set and the API level is above
            // HONEYCOMB_MR1 (12); otherwise it is set off.
            if (SdkConfig.enableWifiOnly && DeviceUtils.getSdkInt() > Build.VERSION_CODES.HONEYCOMB_MR1) {
                downloader.setWifiOnly(true);
            } else {
                downloader.setWifiOnly(false);
            }
        }
    }

    public final void start() {
        Logger.info(TAG, "start Download.");
        downloader.start();
    }
}
