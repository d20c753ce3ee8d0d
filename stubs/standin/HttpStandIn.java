// Part of the stand-ins (not a stand-in itself): the plain HTTP/1.1 server on 127.0.0.1 that the
// content, place-search, licence-check and resource stand-ins answer through.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request a connection: the request line's method, path and query are handed to answer,
 * headers and body are read past, and the reply goes back with Connection: close.
 */
public abstract class HttpStandIn {

    private ServerSocket serverSocket;

    /**
     * Listens on 127.0.0.1 at the port (0 takes a free one) on a daemon thread of that name, and
     * serves until stop. Returns the port.
     */
    protected int listen(int port, String name) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try (Socket socket = serverSocket.accept()) {
                    serve(socket);
                } catch (IOException e) {
                    // closed by stop, or a broken request
                }
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
        return serverSocket.getLocalPort();
    }

    protected int port() {
        return serverSocket.getLocalPort();
    }

    /**
     * The root of the stand-in, http://127.0.0.1:port/.
     */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() throws IOException {
        if (serverSocket != null) {
            serverSocket.close();
        }
    }

    /**
     * The reply to a request: method, path (decoded) and raw query (the part after '?'; null when
     * there is none, for query) of the request line's target.
     */
    protected abstract Reply answer(String method, String path, String rawQuery) throws IOException;

    private void serve(Socket socket) throws IOException {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = reader.readLine();
        if (requestLine == null) {
            return;
        }
        int contentLength = 0;
        String line;
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            if (line.toLowerCase().startsWith("content-length:")) {
                contentLength = Integer.parseInt(line.substring(15).trim());
            }
        }
        for (int i = 0; i < contentLength; i++) {
            reader.read();
        }
        String[] parts = requestLine.split(" ");
        String[] target = (parts.length > 1 ? parts[1] : "/").split("#", 2)[0].split("\\?", 2);
        Reply reply = answer(parts[0], URLDecoder.decode(target[0], StandardCharsets.UTF_8),
                target.length > 1 ? target[1] : null);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + reply.status + " " + reply.reason + "\r\nContent-Type: " + reply.type
                + "\r\nContent-Length: " + reply.body.length + "\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
        out.write(reply.body);
        out.flush();
    }

    /**
     * The parameters of a raw query string (the part after '?'; null gives none), decoded. The
     * account and long-speech recognition stand-ins parse their queries with it too.
     */
    public static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /**
     * The JSON object of a data file (UTF-8).
     */
    protected static JsonObject readJson(String path) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * A JSON reply.
     */
    protected static Reply json(int status, String reason, String json) {
        return new Reply(status, reason, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    protected static final class Reply {
        final int status;
        final String reason;
        final String type;
        final byte[] body;

        public Reply(int status, String reason, String type, byte[] body) {
            this.status = status;
            this.reason = reason;
            this.type = type;
            this.body = body;
        }
    }
}
