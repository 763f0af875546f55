/*
 * Builds an encrypted form of an application key. It seeds a caldenex_RandomCodeHelper from the
 * current time and the fixed settings below, then passes its random bytes and the key to
 * caldenex_Algorithm.DataEncrypted. The Base64 variant encodes that result.
 */
package caldenex.tv_remote.for_daewoo;

import android.util.Base64;

public class caldenex_Helper {
    private int iterations = 1000;
    private int randomArraySize = 32;
    private int randomLimit = 5000;

    public byte[] getEncryptedKey(byte[] applicationKey) {

        caldenex_RandomCodeHelper randomCodeHelper = new caldenex_RandomCodeHelper();
        randomCodeHelper.setTimeMillis(System.currentTimeMillis());
        randomCodeHelper.setSeedDivisor(randomLimit);
        randomCodeHelper.setUnit(iterations);
        randomCodeHelper.setRandomArraySize(randomArraySize);
        randomCodeHelper.calculateRandoms();
        try {
            return new caldenex_Algorithm().DataEncrypted(randomCodeHelper.getRandomBytes(), applicationKey);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the encryption is printed and turned into an empty array, so
            // callers never see it thrown.
            return new byte[0];
        }


    }

    public String getEncryptedStringBase64(byte[] applicationKey) {
        return Base64.encodeToString(getEncryptedKey(applicationKey), Base64.DEFAULT);
    }
}
