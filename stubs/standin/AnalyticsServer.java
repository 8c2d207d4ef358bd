// Stands in for the analytics server: keeps the reports posted to it and serves the online config.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalyticsServer {
    /** The bodies posted to /report, in order. */
    public final List<String> reports = new CopyOnWriteArrayList<>();
    /** What /config answers. */
    public volatile String config = "{}";
    private final HttpServer server;

    public AnalyticsServer() throws IOException {
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.server.createContext("/report", exchange -> answer(exchange, this.reports, "{}"));
        this.server.createContext("/config", exchange -> answer(exchange, null, this.config));
        this.server.start();
    }

    private static void answer(HttpExchange exchange, List<String> kept, String answer) throws IOException {
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        String body = scanner.hasNext() ? scanner.next() : "";
        if (kept != null) {
            kept.add(body);
        }
        byte[] bytes = answer.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public String url() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort();
    }

    public void stop() {
        this.server.stop(0);
    }
}
