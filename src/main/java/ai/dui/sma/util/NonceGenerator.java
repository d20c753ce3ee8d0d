package ai.dui.sma.util;

import java.security.SecureRandom;

/**
 * Random nonce for the auth exchange: 16 random bytes as 32 hex digits.
 */
public final class NonceGenerator {
    private static final SecureRandom RANDOM = new SecureRandom();

    private NonceGenerator() {
    }

    public static String generate() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return HexUtil.toHex(bytes);
    }
}
