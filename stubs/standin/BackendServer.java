// Stands in for the SDK backend (offer wall flow, feed, images, zip, icon flow, slider configuration, reports).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves each GET path from the files under its folder (404 when there is none) and keeps each POST:
 * its path and its form fields. Listens on 127.0.0.1 at a free port.
 */
public final class BackendServer implements HttpHandler {
    public final File root;
    /** Every path asked for, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** Every POST: "path" plus its decoded form fields. */
    public final List<Map<String, String>> posts = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final HttpServer server;

    public BackendServer(File root) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** scheme://host:port, the value for the mobilcore.backend property. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Puts a file under the folder at this path. */
    public void put(String path, byte[] data) throws IOException {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requests.add(path);
        byte[] body = readAll(ex.getRequestBody());
        int status = 200;
        byte[] answer = new byte[0];
        if ("POST".equals(ex.getRequestMethod())) {
            Map<String, String> form = new LinkedHashMap<String, String>();
            form.put("path", path);
            for (String pair : new String(body, "UTF-8").split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            posts.add(form);
        } else {
            File f = new File(root, path).getCanonicalFile();
            if (f.isFile() && f.getPath().startsWith(root.getPath() + File.separator)) {
                answer = Files.readAllBytes(f.toPath());
            } else {
                status = 404;
            }
        }
        ex.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        OutputStream out = ex.getResponseBody();
        out.write(answer);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
