package caldenex.tv_remote.for_daewoo;

/**
 * Shared screen flag: the splash sets 1, leaving the list sets 0, and the home screen shows its
 * interstitial before the list only at 0.
 */
public class MyUtils {
    /**
     * Static, so every screen shares one value, which starts at 0 in a new process.
     */
    public static int isFromScreen;
}
