/*
 * Stand-in for the app's GIF server. Run it from the project root with the JDK alone:
 * java stubs/gifserver/GifServer.java PORT
 * It listens on 127.0.0.1 only, answers /App/Gif/gifwallpaper1.php with a JSON array of the GIFs
 * in stubs/gifserver/gifs/ and serves those files under /gifs/.
 */
package gifserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GifServer {
    static final File GIFS = new File("stubs/gifserver/gifs");

    // How often each file has been served, by name.
    private final Map<String, Integer> views = new ConcurrentHashMap<>();
    private final HttpServer server;

    public GifServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/App/Gif/gifwallpaper1.php", this::list);
        server.createContext("/gifs/", this::file);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void list(HttpExchange exchange) throws IOException {
        File[] files = GIFS.listFiles((dir, name) -> name.endsWith(".gif"));
        Arrays.sort(files);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StringBuilder json = new StringBuilder("[");
        for (File file : files) {
            String name = file.getName();
            json.append(json.length() > 1 ? "," : "")
                    .append("{\"title\":").append(quote(name.substring(0, name.length() - 4)))
                    .append(",\"link\":").append(quote("http://127.0.0.1:" + port() + "/gifs/" + name))
                    .append(",\"created_at\":\"").append(format.format(new Date(file.lastModified())))
                    .append("\",\"detail\":\"").append(file.length())
                    .append("\",\"views\":\"").append(views.getOrDefault(name, 0)).append("\"}");
        }
        send(exchange, 200, "application/json", json.append("]").toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        File file = new File(GIFS, new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        views.merge(file.getName(), 1, Integer::sum);
        send(exchange, 200, "image/gif", Files.readAllBytes(file.toPath()));
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        GifServer server = new GifServer(Integer.parseInt(args[0]));
        System.out.println("GIF server on http://127.0.0.1:" + server.port() + "/App/Gif/");
    }
}
