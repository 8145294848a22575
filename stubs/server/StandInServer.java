// Stand-in for the app's back-end servers, which cannot be had here: the analytics SDK's config and
// upload endpoints and the app's own API. A small HTTP server on 127.0.0.1 that answers from data
// files kept beside it in stubs/server and keeps every request it received.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {
    /** The port the app's settings (res/values/analytics.xml) name. */
    public static final int PORT = 18765;

    /** Answers one request; null answers 404. */
    public interface Handler {
        String answer(Map<String, String> query, byte[] body) throws IOException;
    }

    /** One request as received. */
    public static class Received {
        public final String path;
        public final Map<String, String> query;
        public final byte[] body;

        Received(String path, Map<String, String> query, byte[] body) {
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    private final HttpServer http;
    private final File dataDir;
    private final List<Received> received = new CopyOnWriteArrayList<>();

    public StandInServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Analytics: the remote config from its file, and the uploads, which are only kept.
        handle("/analytics/config", (query, body) -> file("analytics_config.json"));
        handle("/analytics/upload", (query, body) -> "ok");
        // The keyboard list that widens keyboard matching.
        handle("/keyboard/list", (query, body) -> file("keyboard_list.json"));
        // Themes: both lists of the more-themes tab from themes.txt, and the images they name.
        handle("/themes/customize", (query, body) -> themes("customize"));
        handle("/themes/featured", (query, body) -> themes("featured"));
        // Wallpapers: the list's pages computed from the offset, pictures from images/.
        handle("/wallpaper/list", (query, body) -> wallpaperPage(Integer.parseInt(query.getOrDefault("offset", "0"))));
        http.createContext("/images/", exchange -> {
            File image = new File(new File(dataDir, "images"), new File(exchange.getRequestURI().getPath()).getName());
            send(exchange, image.isFile() && image.length() > 0 ? Files.readAllBytes(image.toPath()) : null);
        });
    }

    /** The themes whose line in themes.txt names the list, with image URLs on this server. */
    private String themes(String list) throws IOException {
        String text = file("themes.txt");
        if (text == null) return null;
        String images = imagesUrl();
        StringBuilder json = new StringBuilder();
        for (String line : text.split("\n")) {
            String[] fields = line.trim().split("\\|");
            if (fields.length < 5 || !Arrays.asList(fields[0].split(",")).contains(list)) continue;
            json.append(json.length() == 0 ? "" : ",").append(String.format("{\"packageName\":\"%s\",\"name\":\"%s\","
                    + "\"preview\":\"%s\",\"thumbUrl\":\"%3$s\",\"icon\":\"%s\"}", fields[1], fields[2], images + fields[3], images + fields[4]));
        }
        return "{\"data\":{\"themes\":[" + json + "]}}";
    }

    /** Wallpapers per page of the list. */
    public static final int WALLPAPER_PAGE = 20;

    /**
     * The page of wallpapers.txt (its title, then one picture of images/ per line) from offset,
     * with the next page's offset, -1 after the last.
     */
    private String wallpaperPage(int offset) throws IOException {
        String[] lines = file("wallpapers.txt").trim().split("\n");
        int end = Math.min(lines.length - 1, offset + WALLPAPER_PAGE);
        String images = imagesUrl();
        StringBuilder items = new StringBuilder();
        for (int i = offset; i < end; i++) {
            String url = images + lines[i + 1].trim();
            items.append(items.length() == 0 ? "" : ",").append("{\"thumbUrl\":\"").append(url)
                    .append("\",\"content\":{\"imageUrl\":\"").append(url).append("\"}}");
        }
        return "{\"data\":{\"offset\":" + (end < lines.length - 1 ? end : -1) + ",\"title\":\"" + lines[0]
                + "\",\"sections\":[{\"items\":[" + items + "]}]}}";
    }

    /** Adds the handler of one path (and the paths under it). */
    public void handle(String path, Handler handler) {
        http.createContext(path, exchange -> {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            received.add(new Received(exchange.getRequestURI().getPath(), query, body));
            String answer;
            try {
                answer = handler.answer(query, body);
            } catch (Exception e) {
                answer = null;
            }
            send(exchange, answer == null ? null : answer.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** Answers 200 with the bytes, or 404 when they are null. */
    private static void send(HttpExchange exchange, byte[] out) throws IOException {
        exchange.sendResponseHeaders(out == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, out == null || out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            if (out != null) os.write(out);
        }
    }

    /** Where this server serves images/. */
    private String imagesUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/images/";
    }

    /** A data file's text; null (404) when it is missing. */
    public String file(String name) throws IOException {
        File dataFile = new File(dataDir, name);
        return dataFile.isFile() ? new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8) : null;
    }

    /** The requests received at a path, oldest first. */
    public List<Received> received(String path) {
        List<Received> list = new ArrayList<>();
        for (Received r : received) {
            if (r.path.equals(path)) list.add(r);
        }
        return list;
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    /** Runs the server: optional arguments are the port and the data folder (default stubs/server). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        File dir = new File(args.length > 1 ? args[1] : "stubs/server");
        new StandInServer(port, dir).start();
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/ serving " + dir);
    }
}
