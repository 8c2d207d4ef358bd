/*
 * Builds a new array in ApiClient.hosts order, appending "/download?" to each host; no hosts gives
 * an empty array.
 */
package unnamed;

/**
 * Download URLs, one per server host; each ends in "?" so the item query is appended as is.
 */
public final class UrlProvider {

    public static String[] getUrls() {
        String[] hosts = ApiClient.hosts();
        String[] urls = new String[hosts.length];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = hosts[i] + "/download?";
        }
        return urls;
    }
}
