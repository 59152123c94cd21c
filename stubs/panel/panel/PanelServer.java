package panel;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the app's panel: serves a folder's files (${panel}: its address), each replacement made; else a Firestore 404. */
public class PanelServer implements AutoCloseable {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final Map<String, String> replacements = new ConcurrentHashMap<>();
    final Path folder;
    final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);

    public PanelServer(Path folder) throws IOException {
        this.folder = folder;
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path);
            Path file = folder.resolve(path.substring(1)).normalize();
            boolean found = file.startsWith(folder) && Files.isRegularFile(file);
            String body = found ? Files.readString(file, StandardCharsets.ISO_8859_1).replace("${panel}", url()) : "{\"error\":{\"code\":404,\"status\":\"NOT_FOUND\",\"message\":\"No document at " + path + "\"}}";
            for (Map.Entry<String, String> r : replacements.entrySet()) body = body.replace(r.getKey(), r.getValue());
            exchange.sendResponseHeaders(found ? 200 : 404, body.length());
            exchange.getResponseBody().write(body.getBytes(StandardCharsets.ISO_8859_1));
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override public void close() {
        server.stop(0);
    }
}
