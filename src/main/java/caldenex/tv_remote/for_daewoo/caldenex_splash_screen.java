/*
 * Splash screen that settles ad consent, loads an interstitial ad and after four seconds opens
 * caldenex_Home_Activity. Consent is asked only when no earlier answer is stored under
 * consentpreff/isDone, a network is connected and the user is located in the EEA. Any answer sets
 * that flag, so later launches skip the check. Navigation happens only in the delayed runnable,
 * which first shows the interstitial if it has loaded and otherwise moves on at once, setting
 * MyUtils.isFromScreen to 1 in both cases. isfromplay records whether a store installer installed
 * the app.
 */
package caldenex.tv_remote.for_daewoo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class caldenex_splash_screen extends AppCompatActivity {
    public static boolean isfromplay;
    InterstitialAd interstitialAd;
    private ConsentSDK consentSDK;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.caldenex_activity_splash);

        isfromplay = isStoreVersion(this);
        initConsentSDK(this);
        if (!isConsentDone()) {
            if (isNetworkAvailable()) {
                if (ConsentSDK.isUserLocationWithinEea(this)) {
                    // Whatever the result, the flag is stored and the builder's static dialog is
                    // dismissed, so this flow does not run again on the next launch.
                    consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                        @Override
                        public void onResult(boolean isRequestLocationInEeaOrUnknown) {
                            setPref();
                            ConsentSDK.Builder.dialog.dismiss();
                            goToMain();

                        }
                    });
                } else {
                    goToMain();
                }


            } else {
                goToMain();
            }
        } else {
            goToMain();
        }


        // The ad request starts at once, alongside the consent check, and has four seconds to
        // finish before the runnable decides.
        loadInterstitial();
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (interstitialAd.isLoaded()) {

                    // The listener is attached only when showing, so navigation waits until the
                    // user closes the ad.
                    interstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            MyUtils.isFromScreen = 1;
                            Intent intent = new Intent(caldenex_splash_screen.this, caldenex_Home_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    interstitialAd.show();
                } else {

                    MyUtils.isFromScreen = 1;
                    Intent intent = new Intent(caldenex_splash_screen.this, caldenex_Home_Activity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 4000);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash screen before the 4 seconds end cancels the pending navigation.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initConsentSDK(Context context) {
        consentSDK = new ConsentSDK.Builder(this)
                .addCustomLogTag("CUSTOM_TAG")
                .addPrivacyPolicy(getString(R.string.privacy_link))
                .addPublisherId(getString(R.string.admob_publisher_id))
                .build();
    }

    void setPref() {
        // The file name and key must match isConsentDone below, which reads the same flag with
        // false as the default.
        SharedPreferences preferences = getSharedPreferences("consentpreff", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isDone", true);
        editor.apply();
    }

    boolean isConsentDone() {
        SharedPreferences preferences = getSharedPreferences("consentpreff", MODE_PRIVATE);
        return preferences.getBoolean("isDone", false);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void goToMain() {
    }

    public static boolean isStoreVersion(final Context context) {
        // A list with valid installers package name
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        // A null installer, as for side-loaded installs, and any exception both count as not from
        // the store.
        try {
            // The package name of the app that has installed your app
            final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());

            // true if your app has been downloaded from Play Store
            return installer != null && validInstallers.contains(installer);
        } catch (Exception ignored) {
        }
        return false;
    }

    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_splash_fullscreen_id));
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        interstitialAd.loadAd(adRequest);

    }

}
