package caldenex.tv_remote.for_daewoo;

import android.content.Context;

/**
 * Sends IR through HTC's CIR service, the emitter of HTC phones below Android 6, by way of
 * caldenex_FirerControl.
 */
public class caldenex_ConsumerIrManagerCompat {
    private final caldenex_FirerControl firerControl;

    private caldenex_ConsumerIrManagerCompat(Context context) {
        firerControl = new caldenex_FirerControl(context, null);
    }

    /**
     * Each call builds its own caldenex_FirerControl, so start() is needed on every instance
     * before transmit().
     */
    public static caldenex_ConsumerIrManagerCompat createInstance(Context context) {
        return new caldenex_ConsumerIrManagerCompat(context);
    }

    /**
     * Starts and binds the CIR service; commands can be sent once it is connected.
     */
    public void start() {
        firerControl.start();
    }

    /**
     * The pattern is in carrier cycles and is sent once. caldenex_HtcFirerData throws
     * IllegalArgumentException for a frequency or frame that the service does not take.
     */
    public void transmit(int carrierFrequency, int[] pattern) {
        // The repeat count is always 1, and the pattern goes on in carrier counts as given,
        // without conversion to microseconds.
        firerControl.transmitIRCmd(new caldenex_HtcFirerData(1, carrierFrequency, pattern), false);
    }
}
