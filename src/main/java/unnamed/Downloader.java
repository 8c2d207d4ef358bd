/*
 * Runs as its own thread. It checks the Wi-Fi rule, then streams the first URL that answers 200
 * into one file and reports to the listener exactly once: onFinish on success, or onFail.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one app into the module's private folder as "title.apk", trying each URL in turn.
 */
final class Downloader extends Thread {
    final Context context;
    final String module;
    final String title;
    final String key;
    final DownloadListener listener;
    /**
     * With no URLs set, the loop is skipped and run goes straight to onFail.
     */
    String[] urls = new String[0];
    boolean wifiOnly;

    Downloader(Context context, String module, String title, String key, DownloadListener listener) {
        this.context = context;
        this.module = module;
        this.title = title;
        this.key = key;
        this.listener = listener;
    }

    void setUrls(String[] urls) {
        this.urls = urls;
    }

    void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    @Override
    public void run() {
        NetworkInfo ni = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // With no active network, the connection counts as not Wi-Fi, so a Wi-Fi-only download
        // fails.
        if (wifiOnly && (ni == null || ni.getType() != ConnectivityManager.TYPE_WIFI)) {
            listener.onFail("Wi-Fi only");
            return;
        }
        // Every attempt writes the same file, so a later URL overwrites whatever an earlier one
        // wrote.
        File file = new File(context.getDir(module, Context.MODE_PRIVATE), title + ".apk");
        for (String url : urls) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(SdkConfig.timeoutMillis);
                conn.setReadTimeout(SdkConfig.timeoutMillis);
                // Any status other than 200 moves on to the next URL.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    continue;
                }
                InputStream in = conn.getInputStream();
                FileOutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which stops the copy.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                out.close();
                in.close();
                // This is reached only after the whole body is written and the streams are closed.
                listener.onFinish(file);
                return;
            } catch (Exception e) {
                // A timeout or I/O error is logged, and the next URL is tried.
                Logger.warn(DownloadController.TAG, url + ": " + e);
            }
        }
        // Reached only when every URL failed or was skipped.
        listener.onFail("no server answered for " + key);
    }
}
