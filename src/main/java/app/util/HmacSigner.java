/*
 * Produces a lowercase hex HMAC-SHA1 signature of a text under a key, encoding both strings with
 * the platform's default charset.
 */
package app.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {

    private static String toHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();

        for(byte b : bytes) {
            // Makes two passes per byte, high nibble then low, so each byte becomes two
            // characters, for example 0x3c gives "3c"; the mask drops sign-extended bits from
            // negative bytes.
            for (int shift = 4, p = 0; p < 2; shift -= 4) {
                int value = (b >>> shift) & 0x0f;

                result.append((char)(value
                        + (value > 9
                        ? 'a' - 10
                        : '0')));

                p++;
            }
        }

        return result.toString();
    }

    /**
     * The 20-byte SHA-1 MAC always yields a 40-character string.
     */
    public static String sign(String text, String key) throws InvalidKeyException, NoSuchAlgorithmException {
        SecretKeySpec secret = new SecretKeySpec(key.getBytes(), "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(secret);
        return toHex(mac.doFinal(text.getBytes()));
    }
}
