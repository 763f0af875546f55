/*
 * Checks the remote screen on the system ConsumerIrManager path: a registered IR service records
 * each transmit, and the tests trace a set's Pronto codes through conversion to a frequency and a
 * pattern. By default, carrier counts become microseconds as count × 1,000,000 / frequency,
 * truncated, while the IRst preference keeps them as counts. Further tests cover the vibration and
 * orientation preferences, a missing emitter, a set missing a key, a set that cannot be read, and
 * leaving the screen. Each test sets up its preferences, files and emitter before building the
 * activity, since the screen acts on them while it is created.
 */
package caldenex.tv_remote.for_daewoo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.IConsumerIrService;
import android.os.Environment;
import android.os.Vibrator;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

import standin.ConsumerIrService;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest {
    /** Carrier of the set's Pronto word 006D: 1,000,000 / (109 × 0.241246) = 38028.9, truncated. */
    private static final int FREQUENCY = 38028;
    private Application app;
    private ConsumerIrService emitter;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        emitter = new ConsumerIrService();
    }

    private void registerEmitter() {
        // Registering under CONSUMER_IR_SERVICE makes the screen's IR manager talk to emitter,
        // which records each frequency and pattern.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
    }

    private caldenex_Remote_Activity open(String name) {
        Intent intent = new Intent(app, caldenex_Remote_Activity.class).putExtra("acname", name);
        return Robolectric.buildActivity(caldenex_Remote_Activity.class, intent).setup().get();
    }

    /**
     * The NEC frame of device 20 by hand: leader 0157 00AC (343, 172), then each bit (LSB first
     * of 20, 235, command, 255 - command) as 0015 0015 (21, 21) for 0 or 0015 0040 (21, 64) for
     * 1, then 0015 and the gap 05E8 (1512), each count given as it must arrive.
     */
    private static int[] frame(String bits, int leaderOn, int leaderOff, int unit, int three, int gap) {
        bits = bits.replace(" ", "");
        // The pattern holds a leader pair, one pair per bit, and a closing mark and gap, so 32
        // bits give 4 + 64 = 68 entries.
        int[] pattern = new int[4 + 2 * bits.length()];
        pattern[0] = leaderOn;
        pattern[1] = leaderOff;
        for (int i = 0; i < bits.length(); i++) {
            pattern[2 + 2 * i] = unit;
            // Every bit starts with a unit mark, and only its space tells a 0 (unit) from a 1
            // (three).
            pattern[3 + 2 * i] = bits.charAt(i) == '1' ? three : unit;
        }
        pattern[pattern.length - 2] = unit;
        pattern[pattern.length - 1] = gap;
        return pattern;
    }

    /**
     * Bits are listed in sent order, so each byte appears reversed: 00101000 is 20, 11010111 is
     * 235, 01010000 is command 10, and 10101111 is 245, which is 255 - 10.
     */
    private static final String POWER = "00101000 11010111 01010000 10101111";
    /**
     * This is command 1 followed by 254; VOL_UP below is command 15 followed by 240.
     */
    private static final String NUM1 = "00101000 11010111 10000000 01111111";
    private static final String VOL_UP = "00101000 11010111 11110000 00001111";

    @Test
    public void keysOpenedFromTheListReachTheEmitterInMicroseconds() {
        registerEmitter();
        caldenex_ListActivity list = Robolectric.buildActivity(caldenex_ListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.consol);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Row 0 is the asset set Daewoo TV, and its click starts the remote with that name, which
        // also becomes the screen's title.
        rows.getChildAt(0).findViewById(R.id.ic_item).performClick();
        caldenex_Remote_Activity remote = Robolectric.buildActivity(caldenex_Remote_Activity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Daewoo TV", remote.getTitle().toString());

        remote.findViewById(R.id.power).performClick();
        remote.findViewById(R.id.one).performClick();
        remote.findViewById(R.id.vol_up_lay).performClick();

        assertEquals(3, emitter.patterns.size());
        for (int frequency : emitter.frequencies) {
            assertEquals(FREQUENCY, frequency);
        }
        // count × 1,000,000 / 38028: 343 → 9019, 172 → 4522, 21 → 552, 64 → 1682, 1512 → 39760
        assertArrayEquals(frame(POWER, 9019, 4522, 552, 1682, 39760), emitter.patterns.get(0));
        assertArrayEquals(frame(NUM1, 9019, 4522, 552, 1682, 39760), emitter.patterns.get(1));
        assertArrayEquals(frame(VOL_UP, 9019, 4522, 552, 1682, 39760), emitter.patterns.get(2));
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // The last vibration lasted 40 ms, so a press vibrates by default.
        assertEquals(40, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void prontoBecomesFrequencyAndCarrierCounts() {
        registerEmitter();
        caldenex_Remote_Activity remote = open("Daewoo TV");
        // The words 0157, 00AC, 0015 and 05E8 come out unscaled as 343, 172, 21 and 1512, and
        // every value, the last one included, is followed by a comma.
        assertEquals(FREQUENCY + ",343,172,21,1512,",
                remote.convertProntoHexStringToIntString("0000 006D 0000 0002 0157 00AC 0015 05E8"));
    }

    @Test
    public void preferencesKeepCountsUnscaledSilenceVibrationAndLockPortrait() {
        app.getSharedPreferences("spwremote", Context.MODE_PRIVATE).edit()
                .putBoolean("IRst", true).putBoolean("vib", false).putBoolean("port1", true).commit();
        registerEmitter();
        caldenex_Remote_Activity remote = open("Daewoo TV");
        // port1 locks the screen to portrait as soon as it is created.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, remote.getRequestedOrientation());

        remote.findViewById(R.id.power).performClick();
        // With IRst set, the counts arrive as written: 343, not 9019.
        assertArrayEquals(frame(POWER, 343, 172, 21, 64, 1512), emitter.patterns.get(0));
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void withoutAnEmitterAPressShowsTheErrorAndNothingCrashes() {
        // With the IR service unavailable, the screen warns while opening, and a later press shows
        // a second error instead of throwing.
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
        caldenex_Remote_Activity remote = open("Daewoo TV");
        assertEquals("Maybe your device has no IR emitter.", ShadowToast.getTextOfLatestToast());
        remote.findViewById(R.id.power).performClick();
        assertEquals("Error transmitting IR signal... Your device has IR ?", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aKeyMissingFromTheSetSendsNothing() throws Exception {
        File external = new File(Environment.getExternalStorageDirectory(), "accodes");
        external.mkdirs();
        try (FileWriter writer = new FileWriter(new File(external, "Short_Set"))) {
            writer.write("{\"Short Set\":{\"power\":\"0000 006D 0000 0002 0157 00AC 0015 05E8\"}}");
        }
        registerEmitter();
        caldenex_Remote_Activity remote = open("Short Set");
        // This set has no code for mute, so the press sends nothing and does not fail.
        remote.findViewById(R.id.mute).performClick();
        assertEquals(0, emitter.patterns.size());
        remote.findViewById(R.id.power).performClick();
        // The single pair after the leader gives 4 entries, scaled as in the full frame: 21
        // becomes 552 and 1512 becomes 39760.
        assertArrayEquals(new int[] {9019, 4522, 552, 39760}, emitter.patterns.get(0));
    }

    @Test
    public void aSetThatCannotBeReadIsReportedAndLeavesTheKeysSilent() {
        registerEmitter();
        caldenex_Remote_Activity remote = open("No Such Set");
        assertEquals("Error reading file", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        remote.findViewById(R.id.power).performClick();
        assertEquals(0, emitter.patterns.size());
        // getjson returns null for a name that has no file under accodes/.
        assertNull(caldenex_extras.getjson("No Such Set", "accodes/"));
    }

    @Test
    public void backButtonAndBackKeyLeaveTheScreen() {
        caldenex_Remote_Activity remote = open("Daewoo TV");
        remote.findViewById(R.id.back_btn).performClick();
        // Both the on-screen button and the system back finish the activity. A second screen is
        // opened for the back test because the first one is already finishing.
        assertTrue(remote.isFinishing());
        caldenex_Remote_Activity again = open("Daewoo TV");
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
