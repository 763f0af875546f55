package caldenex.tv_remote.for_daewoo;

public class caldenex_VencrClass {
    private static final int KEY_LEN = 56;
    private static final String KEY = "\u00017954ndsfjkhaklfdjkl4e798\t4 .\"~154f\njhfkhg87498htQQ42293";

    public static byte[] vencr(final byte[] fileBytes) {
        final byte[] encFileBytes = new byte[fileBytes.length];
        int keyPos = 56 / 3;
        for (final byte b : fileBytes) {
            final byte keyByte = (byte) KEY.charAt(keyPos % 56);
            final byte result = (byte) (b ^ keyByte);
            encFileBytes[keyPos - 56 / 3] = result;
            ++keyPos;
        }
        return encFileBytes;
    }
}
