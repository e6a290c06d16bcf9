/*
 * Derives a key from a password and salt with PBKDF2 at a fixed 10000 iterations. The flag chooses
 * HMAC-SHA256 or HMAC-SHA1 as the underlying function.
 */
package crypto.pbkdf;

import com.xiaomi.push.AppHelpers;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public abstract class KeyDerivation {
    private static final String TAG = "PBKDF2";

    /**
     * The length is in bits, as PBEKeySpec expects, so 256 yields a 32-byte key.
     */
    public static byte[] deriveKey(char[] password, byte[] salt, int length, boolean useSha2) {
        try {
            PBEKeySpec keySpec = new PBEKeySpec(password, salt, 10000, length);
            SecretKeyFactory keyFactory;
            if (useSha2) {
                keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            } else {
                keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            }
            return keyFactory.generateSecret(keySpec).getEncoded();
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            AppHelpers.logWarning(TAG, "pbkdf exception : " + e.getMessage());
        }
        // A missing algorithm or a rejected key spec is logged and gives an empty array, so
        // callers must check the length before using the key.
        return new byte[]{};
    }
}
