/*
 * Runs the remote screen on the QuickSet path, which setUp forces with the LGIRst2 preference and
 * the installed com.lge.qremote package. With the QuickSet SDK package installed and both service
 * binders registered, a key press reaches the control binder as microseconds at 38028 Hz once the
 * screen reports ready. Without that package the screen shows a dialog and a toast and wires no
 * keys. Two more tests check the result-code mapping and the length of the encrypted service key.
 */
package caldenex.tv_remote.for_daewoo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import caldenex.tv_remote.for_daewoo.caldenex_Firer.caldenex_ResultCode;
import caldenex.tv_remote.for_daewoo.caldenex_Firer.caldenex_ResultCodeConverter;

import standin.QuickSetService;

@RunWith(RobolectricTestRunner.class)
public class QuickSetTest {
    private Application app;

    @Before
    public void forceQuickSetPath() {
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the screen built later reads the value.
        app.getSharedPreferences("spwremote", Context.MODE_PRIVATE).edit().putBoolean("LGIRst2", true).commit();
        install("com.lge.qremote");
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // After installPackage, the package manager reports the package as installed when the
        // remote screen looks it up.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private caldenex_Remote_Activity open() {
        Intent intent = new Intent(app, caldenex_Remote_Activity.class).putExtra("acname", "Daewoo TV");
        return Robolectric.buildActivity(caldenex_Remote_Activity.class, intent).setup().get();
    }

    @Test
    public void keysReachTheQuickSetServiceInMicrosecondsOnceReady() {
        install("com.uei.lg.quicksetsdk");
        QuickSetService service = new QuickSetService();
        ComponentName component = new ComponentName("com.uei.lg.quicksetsdk", "com.uei.control.Service");
        // Both binders sit on the same component and are told apart by action: the control action
        // binds to service.control and the setup action to service.setup.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.uei.control.caldenex_dvcControl").setComponent(component), component, service.control);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.uei.control.caldenex_FireSetup").setComponent(component), component, service.setup);

        caldenex_Remote_Activity remote = open();
        // The connections complete only once the main looper idles, so mIR_ready is checked after
        // that queued work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(remote.mIR_ready);

        remote.findViewById(R.id.power).performClick();
        assertEquals(1, service.patterns.size());
        assertEquals(38028, (int) service.frequencies.get(0));
        int[] pattern = service.patterns.get(0);
        // 343, 172, 21 and 64 carrier cycles at 38028 Hz, and the gap 1512
        assertArrayEquals(new int[] {9019, 4522, 552, 552}, java.util.Arrays.copyOf(pattern, 4));
        // Index 7 is the space of the third bit of POWER, which is a 1, so 64 cycles become 1682.
        // Index 67 is the final gap, 1512 cycles.
        assertEquals(1682, pattern[7]);
        assertEquals(39760, pattern[67]);
    }

    @Test
    public void withoutTheQuickSetPackageTheScreenSaysSoAndHasNoKeys() {
        caldenex_Remote_Activity remote = open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("QuickSetSDK is not installed", shadowOf(dialog).getMessage().toString());
        assertEquals("Your Device has IR blaster? ", ShadowToast.getTextOfLatestToast());
        // No click listener on power means the screen wired no keys while the SDK was missing.
        assertFalse(remote.findViewById(R.id.power).hasOnClickListeners());
    }

    @Test
    public void resultCodesKeepTheOnesFirerActsOnAndFailTheRest() {
        for (int code : new int[] {0, 1, 6, 9, -1}) {
            // 1 is kept as well, because the converter's default is also 1. Only codes outside the
            // five, such as 42, fall to the default.
            assertEquals(code, caldenex_ResultCodeConverter.matchToExternalResultCode(code));
        }
        assertEquals(1, caldenex_ResultCodeConverter.matchToExternalResultCode(42));
        assertEquals("Session expired", caldenex_ResultCode.getString(6));
        assertEquals("Unknown result code", caldenex_ResultCode.getString(42));
    }

    @Test
    public void serviceTokenIsEncryptedUnderTheTimeSeededKey() {
        byte[] encrypted = new caldenex_Helper().getEncryptedKey("application key".getBytes());
        assertEquals(16, encrypted.length);
        // A 15-byte input comes back as 16 bytes and does not begin with the plain text.
        assertFalse(new String(encrypted).startsWith("application key"));
    }
}
