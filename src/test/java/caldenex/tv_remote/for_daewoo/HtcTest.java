/*
 * Checks the HTC path. With manufacturer HTC and SDK 22, the remote screen starts and binds the
 * CIR service and sends each key as a caldenex_HtcFirerData command whose frame holds the carrier
 * counts as given, not microseconds. The second test checks which frequencies and frames the
 * command constructor refuses.
 */
package caldenex.tv_remote.for_daewoo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import standin.HtcCirService;

@RunWith(RobolectricTestRunner.class)
public class HtcTest {

    @Test
    public void keysReachTheCirServiceAsUnscaledCommands() {
        ShadowBuild.setManufacturer("HTC");
        // SDK 22 is below Android 6, which together with the HTC manufacturer selects this path.
        // Both must be set before the activity is built.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        Application app = RuntimeEnvironment.getApplication();
        HtcCirService service = new HtcCirService();
        ComponentName component = new ComponentName("com.htc.cirmodule", "com.htc.cirmodule.CIRControlService");
        // bindService for this component now connects to the service's messenger binder, so the
        // messages the remote sends arrive in service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(component), component, service.messenger.getBinder());

        Intent intent = new Intent(app, caldenex_Remote_Activity.class).putExtra("acname", "Daewoo TV");
        caldenex_Remote_Activity remote = Robolectric.buildActivity(caldenex_Remote_Activity.class, intent).setup().get();
        assertEquals(component, shadowOf(app).getNextStartedService().getComponent());
        // Idling runs the queued connection and message work on the main looper. Before this point
        // the service has received nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1), service.received);

        remote.findViewById(R.id.power).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        caldenex_HtcFirerData command = (caldenex_HtcFirerData) service.commands.get(0);
        assertEquals(38028, command.getFrequency());
        assertEquals(1, command.getRepeatCount());
        // The frame has 68 entries: the leader 343 and 172, a 21 and 21 pair for each 0 bit, and
        // the gap 1512 at index 67, all unscaled. The repeat count of 1 comes from transmit.
        assertArrayEquals(new int[] {343, 172, 21, 21}, Arrays.copyOf(command.getFrame(), 4));
        assertEquals(1512, command.getFrame()[67]);

        remote.sendIRCode("0000 0100 0000 0001 0157 00AC");
        // This code ends in the error toast, and the command count stays at 1, so nothing more
        // reached the service.
        assertEquals("Error IR transmitting.Your Device has IR blaster ?", ShadowToast.getTextOfLatestToast());
        assertEquals(1, service.commands.size());
    }

    @Test
    public void commandRefusesFrequencyOutOfRangeAndOddOrTooLongFrames() {
        int[] pair = {343, 172};
        // 23999 and 60001 fail while 38000 passes, so both ends of the frequency range are probed
        // from just outside.
        assertThrows(IllegalArgumentException.class, () -> new caldenex_HtcFirerData(1, 23999, pair));
        assertThrows(IllegalArgumentException.class, () -> new caldenex_HtcFirerData(1, 60001, pair));
        // Three entries leave a mark without its space, so an odd length fails. 1018 entries fail
        // while 1016 zeros pass.
        assertThrows(IllegalArgumentException.class, () -> new caldenex_HtcFirerData(1, 38000, new int[] {343, 172, 21}));
        assertThrows(IllegalArgumentException.class, () -> new caldenex_HtcFirerData(1, 38000, new int[1018]));
        int[] wide = new int[600];
        Arrays.fill(wide, 200);
        // 600 entries of 200 fail even though 600 is shorter than the accepted 1016, so length is
        // not the only limit on a frame.
        assertThrows(IllegalArgumentException.class, () -> new caldenex_HtcFirerData(1, 38000, wide));
        assertEquals(38000, new caldenex_HtcFirerData(1, 38000, new int[1016]).getFrequency());
    }
}
