// Stand-in for the app's own backend (http://api.example/api/public/... and the app icons at
// http://icons.example/...), which cannot be had here. It serves the operator's settings from a
// data folder: GET http://api.example/api/public/<package>/<Name> answers <folder>/<package>/<Name>.json,
// GET http://icons.example/<file> answers <folder>/icons/<file>, and 404 what the folder lacks.
// Requests come in proxy form (absolute URL, with the JVM's http.proxyHost/http.proxyPort set to
// this server) or in plain form. Start: java -cp target/classes backend.ApiServer FOLDER PORT
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ApiServer {
    private static final String API = "/api/public/";

    /** Starts serving folder on 127.0.0.1:port (0 picks a free port); returns the server. */
    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(folder, exchange));
        server.start();
        return server;
    }

    private static void answer(File folder, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = path.startsWith(API)
                ? new File(folder, path.substring(API.length()) + ".json")
                : new File(new File(folder, "icons"), path.substring(1));
        boolean found = file.isFile() && !path.contains("..") && "GET".equals(exchange.getRequestMethod());
        byte[] body = found ? Files.readAllBytes(file.toPath()) : "Not Found".getBytes();
        exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".json")
                ? "application/json" : found ? "image/png" : "text/plain");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " on 127.0.0.1:" + server.getAddress().getPort());
    }
}
