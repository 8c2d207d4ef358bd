// Stands in for the exchange ad server: pages of promoters from a data file, reports kept, downloads served.
package standin;

import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * POST /list: a request without "sid" opens a session and gets the first page; with its sid, the next
 * page (empty once all are sent). The answer's flags come from the data file's "answer" (tests may
 * change them). POST /report: kept. GET /download?promoters=[{packageName..}]: fileSize bytes.
 */
public final class ExchangeServer extends StandInServer {
    /** Flags sent with every page. */
    public final JSONObject answer;
    /** The list requests and the reports, in order. */
    public final List<JSONObject> lists = new CopyOnWriteArrayList<>();
    public final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    private final JSONArray promoters;
    private final int pageSize;
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();

    public ExchangeServer(String dataFile) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), "UTF-8"));
        this.answer = data.getJSONObject("answer");
        this.promoters = data.getJSONArray("promoters");
        this.pageSize = data.getInt("page_size");
        this.server.createContext("/list", exchange -> {
            try {
                answer(exchange, 200, page(new JSONObject(body(exchange))).toString().getBytes("UTF-8"));
            } catch (Exception e) {
                answer(exchange, 400, e.toString().getBytes("UTF-8"));
            }
        });
        this.server.createContext("/report", exchange -> {
            try {
                this.reports.add(new JSONObject(body(exchange)));
                answer(exchange, 200, "{}".getBytes("UTF-8"));
            } catch (Exception e) {
                answer(exchange, 400, e.toString().getBytes("UTF-8"));
            }
        });
        this.server.createContext("/download", exchange -> {
            try {
                byte[] apk = download(exchange.getRequestURI().getRawQuery());
                answer(exchange, apk == null ? 404 : 200, apk == null ? new byte[0] : apk);
            } catch (Exception e) {
                answer(exchange, 400, e.toString().getBytes("UTF-8"));
            }
        });
        this.server.start();
    }

    private synchronized JSONObject page(JSONObject request) throws Exception {
        this.lists.add(request);
        if (!request.has("slot_id") && !request.has("app_key")) {
            throw new IllegalArgumentException("slot_id or app_key needed");
        }
        String sid = request.optString("sid");
        if (!this.sessions.containsKey(sid)) {
            sid = "session" + (this.sessions.size() + 1);
            this.sessions.put(sid, 0);
        }
        int from = this.sessions.get(sid);
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(from + this.pageSize, this.promoters.length()); i++) {
            page.put(this.promoters.get(i));
        }
        this.sessions.put(sid, from + page.length());
        return new JSONObject(this.answer.toString()).put("sid", sid).put("promoters", page);
    }

    /** The bytes of the first listed package that the data file knows, or null. */
    private byte[] download(String query) throws Exception {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("promoters=")) {
                JSONArray wanted = new JSONArray(URLDecoder.decode(pair.substring(10), "UTF-8"));
                for (int i = 0; i < this.promoters.length(); i++) {
                    JSONObject p = this.promoters.getJSONObject(i);
                    if (p.getString("packageName").equals(wanted.getJSONObject(0).optString("packageName"))) {
                        return new byte[p.getInt("fileSize")];
                    }
                }
            }
        }
        return null;
    }
}
