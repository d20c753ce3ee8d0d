package com.quavador.aiwear.lsr.impl;

import ai.dui.sma.util.HexUtil;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a recognition request: HMAC-SHA256 over the client id and the timestamp (seconds), keyed
 * with the client id, as lower-case hex. The server recomputes it from the clientId and ts query
 * parameters.
 */
public final class RequestSigner {
    private static final String ALGORITHM = "HmacSHA256";

    private RequestSigner() {
    }

    /**
     * Returns null when the platform cannot compute the signature.
     */
    public static String sign(String clientId, int ts) {
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(clientId.getBytes(StandardCharsets.UTF_8), ALGORITHM));
            return HexUtil.toHex(mac.doFinal((clientId + ts).getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
