// Stands in for the SDK backend (offer wall flow, feed, images, zip, icon flow, slider configuration, reports).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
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
public final class BackendServer extends StandInServer implements HttpHandler {
    public final File root;
    /** Every path asked for, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** Every POST: "path" plus its decoded form fields. */
    public final List<Map<String, String>> posts = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public BackendServer(File root) throws IOException {
        this.root = root.getCanonicalFile();
        server.createContext("/", this);
        server.start();
    }

    /** Puts a file under the folder at this path. */
    public void put(String path, byte[] data) throws IOException {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requests.add(path);
        String body = body(ex);
        int status = 200;
        byte[] answer = new byte[0];
        if ("POST".equals(ex.getRequestMethod())) {
            Map<String, String> form = new LinkedHashMap<String, String>();
            form.put("path", path);
            for (String pair : body.split("&")) {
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
        answer(ex, status, answer);
    }
}
