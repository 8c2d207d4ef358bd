/*
 * Posts a request body to the exchange server and parses the first usable JSON answer into an
 * ApiResponse. request uses either the request's own url exactly as given, or every configured
 * host with "/list" appended, and tries them in order. post makes one HTTP POST for each try.
 */
package unnamed;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Posts JSON to the exchange server, trying each of its hosts in turn.
 */
public final class ApiClient {

    /** SdkConfig.serverHosts, or the one host that the system property "exchange.server" names. */
    static String[] hosts() {
        String host = System.getProperty("exchange.server");
        return host == null ? SdkConfig.serverHosts : new String[] {host};
    }

    public ApiClient() {
    }

    /** The first host's answer, or null when none answers with JSON. */
    public ApiResponse request(RequestBody req) {
        JSONObject json = req.getJsonBody();
        // A JSON body wins. Without one, the parameter string is sent instead, still under a JSON
        // content type.
        String body = json != null ? json.toString() : req.getParamString();
        String[] urls = StringUtils.isEmpty(req.url) ? hosts() : new String[] {req.url};
        for (String url : urls) {
            // For example, host h becomes h + "/list", while a request with url u posts to u
            // exactly and gets only that one try.
            String reply = post(StringUtils.isEmpty(req.url) ? url + "/list" : url, body);
            try {
                // A null reply moves on to the next host. An unparsable reply is logged and also
                // moves on.
                if (reply != null) {
                    return new ApiResponse(new JSONObject(reply));
                }
            } catch (Exception e) {
                Logger.error(SdkConfig.logTag, "bad answer from " + url + ": " + e);
            }
        }
        return null;
    }

    /** POSTs a JSON body; the answer on 200, else null. */
    static String post(String url, String body) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(SdkConfig.timeoutMillis);
            conn.setReadTimeout(SdkConfig.timeoutMillis);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
            // The "\A" delimiter makes the whole stream one token. An empty body gives "", which
            // request then fails to parse and skips.
            return in.hasNext() ? in.next() : "";
        } catch (Exception e) {
            Logger.warn(SdkConfig.logTag, url + ": " + e);
            return null;
        }
    }
}
