/*
 * Stand-in for the phone's IR emitter service, which Robolectric lacks: it says it has an
 * emitter and keeps what it is sent. Register it with ShadowServiceManager.addBinderService
 * (Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, this) before a screen starts.
 */
package standin;

import android.hardware.IConsumerIrService;

import java.util.ArrayList;
import java.util.List;

public class ConsumerIrService extends IConsumerIrService.Default {
    public final List<Integer> frequencies = new ArrayList<>();
    public final List<int[]> patterns = new ArrayList<>();

    @Override
    public boolean hasIrEmitter() {
        return true;
    }

    @Override
    public void transmit(String packageName, int frequency, int[] pattern) {
        frequencies.add(frequency);
        patterns.add(pattern.clone());
    }

    @Override
    public int[] getCarrierFrequencies() {
        // One fixed 30000 to 60000 Hz range, given as a min/max pair; a real device's service
        // reports its own ranges.
        return new int[] {30000, 60000};
    }
}
