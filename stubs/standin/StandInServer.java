// The part the stand-in servers share: an HTTP server on 127.0.0.1 at a free port, started by the subclass.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Scanner;

public abstract class StandInServer {
    final HttpServer server;

    StandInServer() throws IOException {
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    }

    /** http://127.0.0.1:port, the value of the setting that points the app here. */
    public String url() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort();
    }

    public void stop() {
        this.server.stop(0);
    }

    static String body(HttpExchange exchange) {
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    static void answer(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
