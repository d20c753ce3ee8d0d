// Stand-in for the resource server of AppModule's Retrofit (supported devices, earphone firmware
// versions and files, app versions, click scripts).
package standin.resource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.HttpStandIn;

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
public final class ResourceServer extends HttpStandIn {
    private final File root;

    public ResourceServer() {
        this(new File(System.getProperty("resource.root", "stubs/standin/resource/files")));
    }

    public ResourceServer(File root) {
        this.root = root;
    }

    public int start(int port) throws IOException {
        return listen(port, "resource-server");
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

    @Override
    protected Reply answer(String method, String path, String rawQuery) throws IOException {
        File file = new File(root, path);
        if (!"GET".equals(method) || path.contains("..")) {
            return new Reply(404, "Not Found", "application/json", new byte[0]);
        } else if (file.isFile()) {
            return new Reply(200, "OK", path.endsWith(".json") ? "application/json" : "application/octet-stream",
                    Files.readAllBytes(file.toPath()));
        } else if (path.startsWith("/api/xiaoting/ota/firmware/") && path.endsWith(".bin")) {
            return new Reply(200, "OK", "application/octet-stream",
                    firmware(path.substring(path.lastIndexOf('/') + 1, path.length() - 4)));
        }
        return new Reply(404, "Not Found", "application/json", new byte[0]);
    }

    public static void main(String[] args) throws Exception {
        ResourceServer server = new ResourceServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8094);
        System.out.println("resource server on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
