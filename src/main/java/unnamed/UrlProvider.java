package unnamed;

/**
 * Download URLs, one per server host; each ends in "?" so the item query is appended as is.
 */
public final class UrlProvider {

    public static String[] getUrls() {
        String[] urls = new String[SdkConfig.serverHosts.length];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = SdkConfig.serverHosts[i] + "/download?";
        }
        return urls;
    }
}
