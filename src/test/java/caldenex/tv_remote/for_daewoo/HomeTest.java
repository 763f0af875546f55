/*
 * Drives the home screen under Robolectric and checks where each control leads by reading the
 * intents it starts: start opens the list, rate opens the store app or else the store web page,
 * policy opens the bundled page, and back opens Exit, which finishes the task. Every test starts
 * from a fresh, resumed home built in openHome. nextStarted takes the oldest started intent that
 * has not yet been read.
 */
package caldenex.tv_remote.for_daewoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Application app;
    private caldenex_Home_Activity home;

    @Before
    public void openHome() {
        app = RuntimeEnvironment.getApplication();
        // setup runs create, start and resume, so the views and click listeners exist before any
        // test touches them.
        home = Robolectric.buildActivity(caldenex_Home_Activity.class).setup().get();
    }

    private String nextStarted() {
        // Throws NullPointerException, and so fails the test, when no activity was started since
        // the last read.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startOpensTheListAfterSplashAndWithoutAnAd() {
        // Both flag values must open the list. At 0 the home may first try its interstitial, yet
        // the list is still the next started activity here.
        MyUtils.isFromScreen = 1;
        home.findViewById(R.id.start).performClick();
        assertEquals(caldenex_ListActivity.class.getName(), nextStarted());

        MyUtils.isFromScreen = 0;
        home.findViewById(R.id.start).performClick();
        assertEquals(caldenex_ListActivity.class.getName(), nextStarted());
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheStorePage() {
        home.findViewById(R.id.rate).performClick();
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=caldenex.tv_remote.for_daewoo", market.getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=caldenex.tv_remote.for_daewoo"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. The market link now fails, and only the web URL, which the
        // registered browser resolves, can start.
        shadowOf(app).checkActivities(true);
        home.findViewById(R.id.rate).performClick();
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void policyOpensTheBundledPage() throws Exception {
        home.findViewById(R.id.policy).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(caldenex_Policy.class.getName(), intent.getComponent().getClassName());
        caldenex_Policy policy = Robolectric.buildActivity(caldenex_Policy.class, intent).setup().get();
        WebView web = policy.findViewById(R.id.web);
        assertEquals("file:///android_asset/policy.html", shadowOf(web).getLastLoadedUrl());
        // Opening the asset shows that the page is packaged, which the loaded-URL check alone does
        // not prove.
        assertNotNull(app.getAssets().open("policy.html"));
    }

    @Test
    public void backOpensExitWhichClosesTheApp() {
        home.onBackPressed();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Exit.class.getName(), intent.getComponent().getClassName());
        Exit exit = Robolectric.buildActivity(Exit.class, intent).setup().get();
        // finishAffinity inside onCreate leaves the Exit screen finishing as soon as it is set up.
        assertTrue(exit.isFinishing());
    }

    @Test
    public void nativeAdStaysHiddenAndLogoShowsWhileNoAdArrived() {
        // With no native ad arrived, the ad frame stays GONE and the logo stays visible.
        assertEquals(View.GONE, home.findViewById(R.id.flNativeAds).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.logo).getVisibility());
    }
}
