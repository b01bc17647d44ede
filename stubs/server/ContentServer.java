/*
 * Stand-in for the app's content API server, which can't be had here. It answers GET requests from
 * the files in its content folder, read on each request: an API path such as /api/all returns
 * api/all.json, any other path returns the file it names, and anything else is a 404.
 *
 * Run: java stubs/server/ContentServer.java [port] [content folder]
 * (defaults: 8765, the port of the app's webservice_url setting, and stubs/server/content)
 */
package stubs.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

public class ContentServer {
    public static final int DEFAULT_PORT = 8765;

    private final HttpServer server;
    private final File content;
    /** The headers of the last request, for a caller to see what the app sent. */
    public volatile Headers lastRequestHeaders;

    public ContentServer(int port, File content) throws IOException {
        this.content = content;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        lastRequestHeaders = exchange.getRequestHeaders();
        StringBuilder log = new StringBuilder(exchange.getRequestMethod() + " " + path);
        for (Map.Entry<String, List<String>> header : lastRequestHeaders.entrySet())
            log.append("\n  ").append(header.getKey()).append(": ").append(String.join(", ", header.getValue()));
        System.out.println(log);

        File file = new File(content, path);
        if (!file.isFile())
            file = new File(content, path + ".json");
        if (!"GET".equals(exchange.getRequestMethod()) || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        String type = Files.probeContentType(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", type != null ? type
                : file.getName().endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File content = new File(args.length > 1 ? args[1] : "stubs/server/content");
        new ContentServer(port, content);
        System.out.println("Content server on http://127.0.0.1:" + port + "/ serving " + content.getAbsolutePath());
    }
}
