package caldenex.tv_remote.for_daewoo;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the application key for the IR service with AES under a key taken from the first 16
 * random bytes.
 */
public class caldenex_Algorithm {
    public byte[] DataEncrypted(byte[] randomBytes, byte[] applicationKey) throws Exception {
        // ECB with PKCS5 padding rounds the output up to whole 16-byte blocks: a 15-byte key gives
        // 16 bytes, a 16-byte key gives 32.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Only the first 16 random bytes are used, giving a 128-bit AES key.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(randomBytes, 16), "AES"));
        return cipher.doFinal(applicationKey);
    }
}
