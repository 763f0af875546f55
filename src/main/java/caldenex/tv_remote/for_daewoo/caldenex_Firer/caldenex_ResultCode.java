/*
 * Turns a result code into fixed text: 0, 1, 6, 9 and -1 each have their own message, and every
 * other int, such as 42, falls to the default.
 */
package caldenex.tv_remote.for_daewoo.caldenex_Firer;

/**
 * Texts of the result codes that caldenex_Firer acts on.
 */
public class caldenex_ResultCode {
    public static String getString(int code) {
        switch (code) {
            case 0:
                return "Success";
            case 1:
                return "Failure";
            case 6:
                return "Session expired";
            case 9:
                return "Busy, try again";
            case -1:
                return "Not activated";
            default:
                return "Unknown result code";
        }
    }
}
