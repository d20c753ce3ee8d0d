/*
 * Stand-in for the map place-search server (place search by keywords, and where an IP address is),
 * which can't be had here. A tiny HTTP server on 127.0.0.1 that answers NaviApiService's two
 * routes from a data file: /v3/place/text lists the places whose name or type holds one of the
 * '|'-separated keywords (and whose type holds "types" when given; "city" is not used), as
 * {"info":"OK","pois":[{"name","address","location":"lon,lat"}]}; /v3/ip answers the entry of
 * "ip" (the entry "" when no ip is given) as {"info":"OK","province","city","adcode"}, or
 * info "INVALID_IP". Point the app at it with the setting navi.server=<url()>. The data file is
 * the system property "navi.places" (default stubs/standin/navi/places.json).
 */
package standin.navi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PlaceSearchServer {

    public static final String DATA_SETTING = "navi.places";
    private static final String DEFAULT_DATA = "stubs/standin/navi/places.json";

    private final JsonObject data;
    private ServerSocket serverSocket;

    public PlaceSearchServer() throws IOException {
        this(System.getProperty(DATA_SETTING, DEFAULT_DATA));
    }

    public PlaceSearchServer(String dataPath) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(dataPath), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * Listens on 127.0.0.1 at the port (0 takes a free one) and serves until stop.
     */
    public PlaceSearchServer start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 16, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "place-search-server");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    private void serve() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String requestLine = in.readLine();
                String line;
                while ((line = in.readLine()) != null && !line.isEmpty()) {
                    // headers are not needed
                }
                byte[] body = answer(requestLine).toString().getBytes(StandardCharsets.UTF_8);
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\n"
                        + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                out.write(body);
                out.flush();
            } catch (IOException e) {
                // closed by stop, or a client went away
            }
        }
    }

    private JsonObject answer(String requestLine) throws UnsupportedEncodingException {
        JsonObject reply = new JsonObject();
        URI uri = URI.create(requestLine.split(" ")[1]);
        Map<String, String> q = query(uri.getRawQuery());
        if (uri.getPath().equals("/v3/place/text")) {
            reply.addProperty("info", "OK");
            reply.add("pois", places(q.getOrDefault("keywords", ""), q.getOrDefault("types", "")));
        } else if (uri.getPath().equals("/v3/ip") && data.getAsJsonObject("ips").has(q.getOrDefault("ip", ""))) {
            reply = data.getAsJsonObject("ips").getAsJsonObject(q.getOrDefault("ip", "")).deepCopy();
            reply.addProperty("info", "OK");
        } else {
            reply.addProperty("info", "INVALID_IP");
        }
        return reply;
    }

    private JsonArray places(String keywords, String types) {
        JsonArray pois = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("pois")) {
            JsonObject poi = element.getAsJsonObject();
            String name = poi.get("name").getAsString();
            String type = poi.get("type").getAsString();
            if (!types.isEmpty() && !type.contains(types)) {
                continue;
            }
            for (String keyword : keywords.split("\\|")) {
                if (!keyword.isEmpty() && (name.contains(keyword) || type.contains(keyword))) {
                    pois.add(poi);
                    break;
                }
            }
        }
        return pois;
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }
}
