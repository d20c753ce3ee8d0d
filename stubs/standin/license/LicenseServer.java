// Stand-in for the earphone licence-check server that ai.dui.sma.api.ApiClient calls.
package standin.license;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * A plain HTTP server on 127.0.0.1 that checks an earphone's signed challenge. It knows each
 * product's secret (register). POST /sma/v1/auth?productId=..&nonce=..&timestamp=..&challenge=..&sig=..
 * answers {"code":0,"challengeResult":HMAC-SHA256(secret, "result" + challenge)} when
 * sig = HMAC-SHA256(secret, productId + nonce + timestamp + challenge), and refuses (403,
 * {"code":-6}) an unknown product or a wrong signature. The app reaches it through the setting
 * "sma.auth.url" (system property; default http://127.0.0.1:18931/sma/v1/auth). Runs alone with
 * {@code java standin.license.LicenseServer [port]}.
 */
public final class LicenseServer {
    private final Map<String, String> secrets = new ConcurrentHashMap<>();
    private ServerSocket serverSocket;

    public void register(String productId, String secret) {
        secrets.put(productId, secret);
    }

    public int start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try (Socket socket = serverSocket.accept()) {
                        serve(socket);
                    } catch (IOException e) {
                        // closed or a broken request
                    }
                }
            }
        }, "license-server");
        thread.setDaemon(true);
        thread.start();
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        if (serverSocket != null) {
            serverSocket.close();
        }
    }

    private void serve(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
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
        String target = parts.length > 1 ? parts[1] : "/";
        int status;
        String body;
        if (!"POST".equals(parts[0]) || !target.startsWith("/sma/v1/auth")) {
            status = 404;
            body = "{\"code\":-5}";
        } else {
            Map<String, String> query = query(target);
            String secret = secrets.get(String.valueOf(query.get("productId")));
            String challenge = query.containsKey("challenge") ? query.get("challenge") : "";
            if (secret != null && hmac(secret, query.get("productId") + query.get("nonce") + query.get("timestamp")
                    + challenge).equals(query.get("sig"))) {
                status = 200;
                body = "{\"code\":0,\"challengeResult\":\"" + hmac(secret, "result" + challenge) + "\"}";
            } else {
                status = 403;
                body = "{\"code\":-6}";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Refused") + "\r\nContent-Type: application/json\r\n"
                + "Content-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }

    private static Map<String, String> query(String target) throws IOException {
        Map<String, String> values = new HashMap<>();
        int mark = target.indexOf('?');
        if (mark < 0) {
            return values;
        }
        for (String pair : target.substring(mark + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    static String hmac(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte value : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", value & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        LicenseServer server = new LicenseServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 18931);
        System.out.println("licence server on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
