// Stand-in for the earphone licence-check server that ai.dui.sma.api.ApiClient calls.
package standin.license;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.Hmac;
import standin.HttpStandIn;

/**
 * A plain HTTP server on 127.0.0.1 that checks an earphone's signed challenge. It knows each
 * product's secret (register). POST /sma/v1/auth?productId=..&nonce=..&timestamp=..&challenge=..&sig=..
 * answers {"code":0,"challengeResult":HMAC-SHA256(secret, "result" + challenge)} when
 * sig = HMAC-SHA256(secret, productId + nonce + timestamp + challenge), and refuses (403,
 * {"code":-6}) an unknown product or a wrong signature. The app reaches it through the setting
 * "sma.auth.url" (system property; default http://127.0.0.1:18931/sma/v1/auth). Runs alone with
 * {@code java standin.license.LicenseServer [port]}.
 */
public final class LicenseServer extends HttpStandIn {
    private final Map<String, String> secrets = new ConcurrentHashMap<>();

    public void register(String productId, String secret) {
        secrets.put(productId, secret);
    }

    public int start(int port) throws IOException {
        return listen(port, "license-server");
    }

    @Override
    protected Reply answer(String method, String path, String rawQuery) {
        if (!"POST".equals(method) || !path.startsWith("/sma/v1/auth")) {
            return json(404, "Refused", "{\"code\":-5}");
        }
        Map<String, String> query = query(rawQuery);
        String secret = secrets.get(String.valueOf(query.get("productId")));
        String challenge = query.containsKey("challenge") ? query.get("challenge") : "";
        if (secret != null && Hmac.sha256Hex(secret, query.get("productId") + query.get("nonce") + query.get("timestamp")
                + challenge).equals(query.get("sig"))) {
            return json(200, "OK", "{\"code\":0,\"challengeResult\":\"" + Hmac.sha256Hex(secret, "result" + challenge) + "\"}");
        }
        return json(403, "Refused", "{\"code\":-6}");
    }

    public static void main(String[] args) throws Exception {
        LicenseServer server = new LicenseServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 18931);
        System.out.println("licence server on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
