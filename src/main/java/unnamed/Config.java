/*
 * Holds the analytics location switch and one blocking POST helper, which other analytics classes
 * call with a path such as "/config". The server base is read from the system property on every
 * call, so it can change at run time.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Analytics settings and the server that takes the records and serves the online config
 * (system property "analytics.server" points it elsewhere).
 */
final class Config {
    static boolean locationEnabled = true;

    /**
     * POSTs body as JSON and returns the answer, or null unless it is 200.
     */
    static String request(String path, String body) throws IOException {
        // path is appended exactly as given and must start with "/".
        URL url = new URL(System.getProperty("analytics.server", "http://analytics.example") + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // The finally block disconnects on every path: a non-200 answer, a success, and an I/O
            // error, which is thrown on to the caller.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } finally {
            connection.disconnect();
        }
    }
}
