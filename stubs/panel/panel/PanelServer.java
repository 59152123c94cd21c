package panel;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's panel: serves the files of one folder at their paths on this machine (GET or POST),
 * with ${panel} replaced by its own address. An unknown path answers 404 with a Firestore-style error body.
 */
public class PanelServer implements AutoCloseable {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public volatile Path folder;
    final HttpServer server;

    public PanelServer(Path folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path);
            Path root = this.folder, file = root.resolve(path.substring(1)).normalize();
            boolean found = file.startsWith(root) && Files.isRegularFile(file);
            String body = found ? Files.readString(file, java.nio.charset.StandardCharsets.ISO_8859_1).replace("${panel}", url())
                    : "{\"error\":{\"code\":404,\"status\":\"NOT_FOUND\",\"message\":\"No document at " + path + "\"}}";
            byte[] bytes = body.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            exchange.sendResponseHeaders(found ? 200 : 404, bytes.length);
            exchange.getResponseBody().write(bytes);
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
