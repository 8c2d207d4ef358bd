// Stands in for the analytics server: keeps the reports posted to it and serves the online config.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalyticsServer extends StandInServer {
    /** The bodies posted to /report, in order. */
    public final List<String> reports = new CopyOnWriteArrayList<>();
    /** What /config answers. */
    public volatile String config = "{}";

    public AnalyticsServer() throws IOException {
        this.server.createContext("/report", exchange -> answer(exchange, this.reports, "{}"));
        this.server.createContext("/config", exchange -> answer(exchange, null, this.config));
        this.server.start();
    }

    private static void answer(HttpExchange exchange, List<String> kept, String answer) throws IOException {
        String body = body(exchange);
        if (kept != null) {
            kept.add(body);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        answer(exchange, 200, answer.getBytes("UTF-8"));
    }
}
