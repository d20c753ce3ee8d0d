// Stand-in for the resource server of AppModule's Retrofit (supported devices, earphone firmware
// versions and files, app versions, click scripts).
package standin.resource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A plain HTTP server on 127.0.0.1 that answers GET with the file of the same path under its root
 * folder (setting "resource.root", default stubs/standin/resource/files): api/xiaoting/support-device.json,
 * api/xiaoting/ota/{productId}-version.json, api/xiaoting/{channel}-version.json,
 * api/simulated-click/support.json. A firmware path (api/xiaoting/ota/firmware/NAME.bin) with no
 * file gives 4096 bytes made from NAME, so every version has its own image. The app reaches it
 * through the setting "resource.server" (system property, default http://127.0.0.1:8094/), which
 * AppModule's Retrofit takes as its base URL. Runs alone with
 * {@code java standin.resource.ResourceServer [port]}.
 */
public final class ResourceServer {
    private final File root;
    private ServerSocket serverSocket;

    public ResourceServer() {
        this(new File(System.getProperty("resource.root", "stubs/standin/resource/files")));
    }

    public ResourceServer(File root) {
        this.root = root;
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
        }, "resource-server");
        thread.setDaemon(true);
        thread.start();
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        if (serverSocket != null) {
            serverSocket.close();
        }
    }

    /**
     * The image served for a firmware name that has no file.
     */
    public static byte[] firmware(String name) {
        byte[] image = new byte[4096];
        byte[] seed = name.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (seed[i % seed.length] ^ i);
        }
        return image;
    }

    private void serve(Socket socket) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = reader.readLine();
        if (requestLine == null) {
            return;
        }
        String line;
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            // headers are not needed
        }
        String[] parts = requestLine.split(" ");
        String path = parts.length > 1 ? parts[1] : "/";
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        path = URLDecoder.decode(path, "UTF-8");
        int status = 200;
        String type = "application/json";
        byte[] body;
        File file = new File(root, path);
        if (!"GET".equals(parts[0]) || path.contains("..")) {
            status = 404;
            body = new byte[0];
        } else if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            if (!path.endsWith(".json")) {
                type = "application/octet-stream";
            }
        } else if (path.startsWith("/api/xiaoting/ota/firmware/") && path.endsWith(".bin")) {
            body = firmware(path.substring(path.lastIndexOf('/') + 1, path.length() - 4));
            type = "application/octet-stream";
        } else {
            status = 404;
            body = new byte[0];
        }
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    public static void main(String[] args) throws Exception {
        ResourceServer server = new ResourceServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8094);
        System.out.println("resource server on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
