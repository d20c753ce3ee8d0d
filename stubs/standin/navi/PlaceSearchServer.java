/*
 * Stand-in for the map place-search server (place search by keywords, and where an IP address is),
 * which can't be had here. A tiny HTTP server on 127.0.0.1 that answers NaviApiService's two
 * routes from a data file: /v3/place/text lists the places whose name or type holds one of the
 * '|'-separated keywords (and, when "types" is given, whose type name holds it or whose 6-digit
 * type code lies in the class of its code: 120000 takes 12xxxx, 120300 takes 1203xx; "city" is
 * not used), as {"info":"OK","pois":[{"name","type","typecode","address","location":"lon,lat"}]};
 * /v3/ip answers the entry of "ip" (the entry "" when no ip is given) as
 * {"info":"OK","province","city","adcode"}, or info "INVALID_IP". Point the app at it with the
 * setting navi.server=<url()>. The data file is the system property "navi.places" (default
 * stubs/standin/navi/places.json).
 */
package standin.navi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

import standin.HttpStandIn;

public class PlaceSearchServer extends HttpStandIn {

    public static final String DATA_SETTING = "navi.places";
    private static final String DEFAULT_DATA = "stubs/standin/navi/places.json";

    private final JsonObject data;

    public PlaceSearchServer() throws IOException {
        this(System.getProperty(DATA_SETTING, DEFAULT_DATA));
    }

    public PlaceSearchServer(String dataPath) throws IOException {
        data = readJson(dataPath);
    }

    /**
     * Listens on 127.0.0.1 at the port (0 takes a free one) and serves until stop.
     */
    public PlaceSearchServer start(int port) throws IOException {
        listen(port, "place-search-server");
        return this;
    }

    /**
     * The root without its slash: NaviApiService puts its paths, which start with one, after it.
     */
    @Override
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    @Override
    protected Reply answer(String method, String path, String rawQuery) {
        JsonObject reply = new JsonObject();
        Map<String, String> q = query(rawQuery);
        if (path.equals("/v3/place/text")) {
            reply.addProperty("info", "OK");
            reply.add("pois", places(q.getOrDefault("keywords", ""), q.getOrDefault("types", "")));
        } else if (path.equals("/v3/ip") && data.getAsJsonObject("ips").has(q.getOrDefault("ip", ""))) {
            reply = data.getAsJsonObject("ips").getAsJsonObject(q.getOrDefault("ip", "")).deepCopy();
            reply.addProperty("info", "OK");
        } else {
            reply.addProperty("info", "INVALID_IP");
        }
        return json(200, "OK", reply.toString());
    }

    private JsonArray places(String keywords, String types) {
        JsonArray pois = new JsonArray();
        // a 6-digit type code stands for its class: 120000 takes 12xxxx, 120300 takes 1203xx
        String typeClass = types.matches("\\d{6}") ? types.replaceAll("(00)+$", "") : null;
        for (JsonElement element : data.getAsJsonArray("pois")) {
            JsonObject poi = element.getAsJsonObject();
            String name = poi.get("name").getAsString();
            String type = poi.get("type").getAsString();
            if (!types.isEmpty() && !type.contains(types)
                    && (typeClass == null || !poi.get("typecode").getAsString().startsWith(typeClass))) {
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
}
