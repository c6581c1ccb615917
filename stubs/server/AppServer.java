/*
 * Stand-in for the app's server, which is not part of this project and is not compiled into the
 * app. Run as: java stubs/server/AppServer.java PORT DIR
 * It answers each GET with the file of that path under DIR (".json" added when the path has no
 * extension: /config, /home, /category/<class_type>; images as they are named), and records each
 * GET /adlog by printing its decoded data JSON and its timestamp on one line.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class AppServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path dir = Paths.get(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/adlog")) {
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                System.out.println("adlog timestamp=" + query.get("timestamp") + " data=" + query.get("data"));
                send(exchange, 200, new byte[0]);
                return;
            }
            Path file = dir.resolve(path.substring(1)).normalize();
            if (!file.getFileName().toString().contains(".")) {
                file = Paths.get(file + ".json");
            }
            if (file.startsWith(dir) && Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("AppServer on http://127.0.0.1:" + port + "/ serving " + dir);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
