/*
 * Stand-in for the content server (banners, Hi-Fi catalogue, audiobooks, the user's collection),
 * which can't be had here. A tiny HTTP server on 127.0.0.1 that answers the client's routes
 * (com.quavador.dca.DcaApi) from a data file, by the query each call makes, paging lists by offset
 * or page number; a pack asked by an album's id answers that album's tracks. Answers are
 * {"code":0,"data":...}, or code 404 for what the file does not hold.
 * Point the app at it with the setting dca.server=<url()>. It also serves a plain page at the web
 * pages' paths (storecenter/cstore/, storecenter/dca/index.html): setting dca.h5=<url()>storecenter. The data file is the system property
 * "dca.content" (default stubs/standin/content/content.json).
 */
package standin.content;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import standin.HttpStandIn;

public class ContentServer extends HttpStandIn {

    public static final String DATA_SETTING = "dca.content";
    private static final String DEFAULT_DATA = "stubs/standin/content/content.json";

    private final JsonObject content;

    public ContentServer() throws IOException {
        this(System.getProperty(DATA_SETTING, DEFAULT_DATA));
    }

    public ContentServer(String dataPath) throws IOException {
        content = readJson(dataPath);
    }

    /**
     * Listens on 127.0.0.1 at the port (0 takes a free one) and serves until stop.
     */
    public ContentServer start(int port) throws IOException {
        listen(port, "content-server");
        return this;
    }

    @Override
    protected Reply answer(String method, String path, String rawQuery) {
        if (method.equals("GET") && (path.equals("/storecenter/cstore/") || path.equals("/storecenter/dca/index.html"))) {
            return new Reply(200, "OK", "text/html; charset=utf-8",
                    ("<!DOCTYPE html><html><body>" + path + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
        JsonElement data = null;
        if (method.equals("GET")) {
            data = route(path.substring(1).split("/"), query(rawQuery));
        }
        JsonObject reply = new JsonObject();
        if (data == null || data.isJsonNull()) {
            reply.addProperty("code", 404);
            reply.addProperty("message", "not found: " + method + " " + path);
        } else {
            reply.addProperty("code", 0);
            reply.add("data", data);
        }
        return json(200, "OK", reply.toString());
    }

    private JsonElement route(String[] p, Map<String, String> q) {
        String path = String.join("/", p);
        JsonObject hifi = content.getAsJsonObject("hifi");
        JsonObject resource = content.getAsJsonObject("resource");
        if (path.equals("app/carousel")) {
            return get(content.getAsJsonObject("carousel"), q.get("position"));
        } else if (path.equals("hifi/index")) {
            return hifi.get("index");
        } else if (path.equals("hifi/menu")) {
            return hifi.get("menu");
        } else if (p.length == 4 && path.startsWith("hifi/menu/") && p[3].equals("albums")) {
            return byPage(get(hifi.getAsJsonObject("menuAlbums"), p[2]), q, 1);
        } else if (p.length == 4 && path.startsWith("hifi/menu/") && p[3].equals("albumlist")) {
            return byOffset(get(hifi.getAsJsonObject("albumLists"), p[2]), q, "album");
        } else if (p.length == 4 && path.startsWith("hifi/menu/") && p[3].equals("more")) {
            return byOffset(get(hifi.getAsJsonObject("moreLists"), p[2]), q, "contentlist");
        } else if (path.equals("hifi/packs")) {
            JsonArray packs = hifi.getAsJsonArray("packs");
            JsonObject list = new JsonObject();
            list.addProperty("total", packs.size());
            list.add("packs", byPage(packs, q, 0));
            return list;
        } else if (p.length == 3 && path.startsWith("hifi/packs/")) {
            JsonElement pack = get(hifi.getAsJsonObject("packDetails"), p[2]);
            return pack != null ? pack : albumAsPack(get(hifi.getAsJsonObject("albums"), p[2]));
        } else if (p.length == 3 && path.startsWith("hifi/albums/")) {
            return get(hifi.getAsJsonObject("albums"), p[2]);
        } else if (path.equals("hifi/artists/groups")) {
            return hifi.get("artistGroups");
        } else if (p.length == 4 && path.startsWith("hifi/artists/groups/")) {
            return byOffset(get(hifi.getAsJsonObject("artistGroupMembers"), p[3]), q, "list");
        } else if (p.length == 4 && path.startsWith("hifi/artists/") && p[3].equals("albums")) {
            return byOffset(get(hifi.getAsJsonObject("artistAlbums"), p[2]), q, "album");
        } else if (path.equals("hifi/playurl")) {
            return get(hifi.getAsJsonObject("playUrls"), q.get("uri"));
        } else if (path.equals("resource/batches")) {
            return byPage(get(resource.getAsJsonObject("batches"), q.get("category")), q, 1);
        } else if (p.length == 3 && path.startsWith("resource/batches/")) {
            JsonElement albums = get(resource.getAsJsonObject("batchAlbums"), p[2]);
            if (albums == null) {
                return null;
            }
            JsonObject detail = new JsonObject();
            detail.add("data", byPage(albums, q, 1));
            int count = Math.max(1, intParam(q, "count"));
            detail.addProperty("page", (albums.getAsJsonArray().size() + count - 1) / count);
            return detail;
        } else if (p.length == 4 && path.startsWith("resource/albums/") && p[3].equals("musics")) {
            return wrap("data", byPage(get(resource.getAsJsonObject("albumMusics"), p[2]), q, 1));
        } else if (path.equals("user/collections")) {
            return wrap("data", byPage(content.getAsJsonObject("user").get("collections"), q, 0));
        }
        return null;
    }

    private static JsonElement get(JsonObject object, String key) {
        return key == null || object == null ? null : object.get(key);
    }

    /**
     * An album asked for as a pack (the Hi-Fi index asks the pack of each menu's first item, albums
     * too): its tracks, every disk's, are the pack's items.
     */
    private static JsonElement albumAsPack(JsonElement album) {
        if (album == null) {
            return null;
        }
        JsonArray items = new JsonArray();
        for (JsonElement disk : album.getAsJsonObject().getAsJsonArray("disks")) {
            items.addAll(disk.getAsJsonObject().getAsJsonArray("musics"));
        }
        return wrap("musicListItems", items);
    }

    private static JsonElement wrap(String name, JsonElement value) {
        if (value == null) {
            return null;
        }
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    /**
     * The page-th page of count items; pages are numbered from firstPage.
     */
    private static JsonElement byPage(JsonElement all, Map<String, String> q, int firstPage) {
        if (all == null) {
            return null;
        }
        int count = intParam(q, "count");
        int page = Math.max(intParam(q, "page"), firstPage) - firstPage;
        return slice(all.getAsJsonArray(), page * count, count);
    }

    /**
     * count items from offset, with the total, under the given name.
     */
    private static JsonElement byOffset(JsonElement all, Map<String, String> q, String name) {
        if (all == null) {
            return null;
        }
        JsonObject object = new JsonObject();
        object.addProperty("total", all.getAsJsonArray().size());
        object.add(name, slice(all.getAsJsonArray(), intParam(q, "offset"), intParam(q, "count")));
        return object;
    }

    private static JsonArray slice(JsonArray all, int from, int count) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + count; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static int intParam(Map<String, String> q, String name) {
        try {
            return Integer.parseInt(q.get(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
