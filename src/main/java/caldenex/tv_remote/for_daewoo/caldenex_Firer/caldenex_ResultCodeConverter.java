package caldenex.tv_remote.for_daewoo.caldenex_Firer;

/**
 * Maps a service result code to one that caldenex_Firer acts on; any other code is a failure (1).
 */
public class caldenex_ResultCodeConverter {
    public static int matchToExternalResultCode(int code) {
        switch (code) {
            case 0:
            case 6:
            case 9:
            case -1:
                // These pass through unchanged. 1 reaches the default case and still comes out as
                // 1.
                return code;
            default:
                return 1;
        }
    }
}
