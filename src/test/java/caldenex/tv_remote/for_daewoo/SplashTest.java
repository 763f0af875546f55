/*
 * Starts the app through the launcher intent the manifest declares and checks the splash: after
 * 4000 ms of main-looper time it starts the home screen, sets the shared screen flag to 1 and
 * finishes. The consent dialog appears only inside the EEA and only until the choice is recorded.
 * ConsentSDK keeps this state in static fields, so resetConsent clears them after each test to
 * stop it leaking into the next.
 */
package caldenex.tv_remote.for_daewoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import com.ayoubfletcher.consentsdk.ConsentSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Starts the app as Android does: the MAIN/LAUNCHER activity that the manifest declares. */
    private Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the resolved launch intent, so the test follows whichever activity
        // the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    @After
    public void resetConsent() {
        ConsentSDK.userLocationWithinEea = false;
        ConsentSDK.Builder.dialog = null;
    }

    @Test
    public void launchShowsSplashThenHomeAfterFourSeconds() throws Exception {
        // Starting from 0 shows that the splash itself sets the flag to 1.
        MyUtils.isFromScreen = 0;
        Activity splash = launch();
        assertTrue(splash instanceof caldenex_splash_screen);
        Application app = RuntimeEnvironment.getApplication();
        assertNull(ConsentSDK.Builder.dialog);

        // At 3900 ms, just short of the delay, nothing has started and the splash is still open.
        // The next 100 ms reach 4000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(caldenex_Home_Activity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, MyUtils.isFromScreen);
        assertTrue(splash.isFinishing());
        // Building the home screen from that exact intent checks that it opens cleanly after the
        // splash.
        Robolectric.buildActivity(caldenex_Home_Activity.class, home).setup();
    }

    @Test
    public void consentInsideEeaIsAskedOnceThenRecorded() throws Exception {
        ConsentSDK.userLocationWithinEea = true;
        launch();
        assertNotNull(ConsentSDK.Builder.dialog);
        Context context = RuntimeEnvironment.getApplication();
        // The isDone flag in consentpreff is set once the dialog has been shown, and the second
        // launch below, with the flag set, shows no dialog.
        assertTrue(context.getSharedPreferences("consentpreff", Context.MODE_PRIVATE).getBoolean("isDone", false));

        ConsentSDK.Builder.dialog = null;
        launch();
        assertNull(ConsentSDK.Builder.dialog);
    }
}
