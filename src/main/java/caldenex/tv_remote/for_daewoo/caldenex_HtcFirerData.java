/*
 * A Serializable IR command package, validated when it is built. The repeat count must be 1 to 255
 * and the frequency 24000 to 60000. The signal array must be non-null, of even length, and within
 * a 1024-unit size budget. The array is copied on the way in and out, and a period is derived from
 * the signal sum, frequency and repeat count.
 */
package caldenex.tv_remote.for_daewoo;

import android.util.Log;

import java.io.Serializable;
import java.util.Arrays;

public class caldenex_HtcFirerData implements Serializable {
    public static final String TAG = "caldenex_HtcFirerData";
    /**
     * Added to the frame size in both checks against 1024.
     */
    private static int overhead = 8;
    private int frequency;
    private int[] frame;
    /**
     * Starts at 150 but is overwritten by calculateFramePeriod in the constructor. setRepeatCount
     * does not recompute it.
     */
    private int period;
    private int repeatCount;


    public caldenex_HtcFirerData(int rc, int freq, int[] sig) {
        this.period = 150;
        if (rc > 255 || rc < 1) {
            Log.e(TAG, "argument rc is invalid");
            throw new IllegalArgumentException("rc must be in range of 1 - 255");
        }
        this.repeatCount = rc;
        if (freq > 60000 || freq < 24000) {
            Log.e(TAG, "argument freq is invalid");
            throw new IllegalArgumentException("freq must be in range of 24000 - 60000");
        }
        this.frequency = freq;
        if (sig == null) {
            Log.e(TAG, "argument array is null");
            throw new IllegalArgumentException("array must be not null");
        }
        // Copied so later changes to the caller's array cannot bypass validation.
        this.frame = Arrays.copyOf(sig, sig.length);
        if (validateFrame()) {
            calculateFramePeriod();
            Log.v(TAG, "Constructor");
            return;
        }
        Log.e(TAG, "argument array is too big or size is not even");
        throw new IllegalArgumentException("array length is too big or not even");
    }

    public int getRepeatCount() {
        return this.repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        if (repeatCount > 255 || repeatCount < 1) {
            throw new IllegalArgumentException("repeat count must be in range of 1 - 255");
        }
        this.repeatCount = repeatCount;
    }

    public int getFrequency() {
        return this.frequency;
    }

    public int[] getFrame() {
        return Arrays.copyOf(this.frame, this.frame.length);
    }

    /**
     * Sums the frame, divides by the frequency, and multiplies by the repeat count and 1000. For
     * example, {100, 200} at 40000 with rc 2 gives 300/40000*2*1000 = 15.
     */
    private void calculateFramePeriod() {
        double len = 0.0d;
        for (int value : this.frame) {
            len += value;
        }
        len = len / this.frequency * this.repeatCount * 1000.0d;
        Log.w(TAG, "frame period = " + len);
        this.period = (int) len;
    }

    private boolean validateFrame() {
        // For a 1020-entry frame, 1020 + 8 = 1028 > 1024, so it fails. Any odd length also fails.
        if (this.frame.length + overhead > 1024 || this.frame.length % 2 != 0) {
            return false;
        }
        // values of 128 and above take two units of space
        int frameSize = 0;
        for (int index = 0; index < this.frame.length; index++) {
            if (this.frame[index] < 128) {
                frameSize++;
            } else {
                frameSize += 2;
            }
        }
        // The weighted size can fail where the raw length passed. For example, 600 entries that
        // are all 128 or more weigh 1200, and 1200 + 8 > 1024.
        if (frameSize + overhead > 1024) {
            return false;
        }
        return true;
    }
}
