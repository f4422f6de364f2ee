/*
 * Stand-in server: in place of the two outside servers (the JSON files and the news page), which
 * can't be reached here. It serves the files of stubs/server/files on 127.0.0.1, on a free port,
 * and writes its own address where a file says {base}.
 */
package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StandInServer {

    public final HttpServer server;
    public final Path files;
    /**
     * The paths asked for, in order.
     */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public StandInServer(Path files) throws IOException {
        this.files = files;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            Path file = files.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            byte[] body;
            int status = 200;
            if (file.startsWith(files) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                String name = file.getFileName().toString();
                if (name.endsWith(".json") || name.endsWith(".html")) {
                    body = new String(body, StandardCharsets.UTF_8).replace("{base}", base())
                            .getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json"
                        : name.endsWith(".html") ? "text/html; charset=utf-8"
                        : name.endsWith(".gif") ? "image/gif" : "image/png");
            } else {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /**
     * Serves stubs/server/files, as seen from the project's root.
     */
    public static StandInServer start() throws IOException {
        StandInServer standIn = new StandInServer(Paths.get("stubs/server/files").toAbsolutePath());
        standIn.server.start();
        return standIn;
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        System.out.println("serving on " + start().base());
    }
}
