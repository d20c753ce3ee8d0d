package ai.dui.app.musicbiz.resource.qq;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.json.JSONObject;

/**
 * RSA exchange with QQ Music for caller verification and authorisation. Keys are Base64: the app's
 * private key (PKCS#8) and QQ Music's public key (X.509). A failure gives null (or false for a
 * signature check).
 */
class OpenIDHelper {

    private static final String KEY_ALGORITHM = "RSA";
    private static final String CIPHER = "RSA/ECB/PKCS1Padding";
    private static final String SIGN_ALGORITHM = "SHA1withRSA";

    /**
     * The nonce, its signature with the app's private key and the callback URL, as JSON encrypted
     * with QQ Music's public key.
     */
    static String getEncryptString(String nonce, String appPrivateKey, String qqPublicKey,
                                   String callbackUrl) {
        try {
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initSign(privateKey(appPrivateKey));
            signature.update(nonce.getBytes(StandardCharsets.UTF_8));
            JSONObject json = new JSONObject();
            json.put("nonce", nonce);
            json.put("sign", Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
            json.put("callbackUrl", callbackUrl);
            byte[] plain = json.toString().getBytes(StandardCharsets.UTF_8);
            return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, publicKey(qqPublicKey), plain, 117),
                    Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypts a string QQ Music encrypted with the app's public key.
     */
    static String decryptQQMEncryptString(String encryptString, String appPrivateKey) {
        try {
            byte[] data = Base64.decode(encryptString, Base64.NO_WRAP);
            return new String(crypt(Cipher.DECRYPT_MODE, privateKey(appPrivateKey), data, 128),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True when sign is QQ Music's signature of nonce.
     */
    static boolean checkQMSign(String sign, String nonce, String qqPublicKey) {
        try {
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initVerify(publicKey(qqPublicKey));
            signature.update(nonce.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static PrivateKey privateKey(String base64) throws Exception {
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(base64, Base64.NO_WRAP)));
    }

    private static PublicKey publicKey(String base64) throws Exception {
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(
                new X509EncodedKeySpec(Base64.decode(base64, Base64.NO_WRAP)));
    }

    /**
     * RSA in blocks: 117 bytes of plain text or 128 bytes of cipher text per block (1024-bit key).
     */
    private static byte[] crypt(int mode, Key key, byte[] data, int block) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }
}
