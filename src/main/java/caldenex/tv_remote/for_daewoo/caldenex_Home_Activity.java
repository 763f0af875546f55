/*
 * Home screen. On creation it loads two interstitials (one for start, one for exit), a native ad
 * and an adaptive banner, all from ConsentSDK.getAdRequest. It also sizes its images as fractions
 * of a 1080×1920 design. The start button may show an interstitial before opening
 * caldenex_ListActivity, and back may show the exit interstitial before opening Exit. Each
 * interstitial is rebuilt after it closes.
 */
package caldenex.tv_remote.for_daewoo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

public class caldenex_Home_Activity extends AppCompatActivity {
    AdView adView;
    InterstitialAd interstitialAd;
    InterstitialAd exitInterstitialAd;
    int screenWidth;
    int screenHeight;
    ImageView start, rate, logo, text, policy;
    private FrameLayout adContainerView;
    private FrameLayout flNativeAds;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    public UnifiedNativeAdView nativeAdView;
    /**
     * Static, so it is shared by every instance. It is set on each native ad shown by the loader
     * callback.
     */
    public static UnifiedNativeAd unifiedNativeAd1;
    private AdLoader adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.caldenex_activity_home_screen);
        // These loaders must run after setContentView because initNativeAdvanceAds calls
        // findViewById.
        loadInterstitial();
        initNativeAdvanceAds();
        loadInterstitialExit();
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.addView(adView);

        // Runs after the AdView has its unit id and is attached, because loadBanner sets the size
        // before loading.
        loadBanner();
        start = findViewById(R.id.start);
        rate = findViewById(R.id.rate);
        logo = findViewById(R.id.logo);
        text = findViewById(R.id.text);
        policy = findViewById(R.id.policy);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial is tried only when MyUtils.isFromScreen is 0 and an ad is
                // ready. In that case navigation waits for onAdClosed. Otherwise the list opens at
                // once.
                if (MyUtils.isFromScreen == 0) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                Intent i = new Intent(caldenex_Home_Activity.this, caldenex_ListActivity.class);
                                startActivity(i);
                                // A fresh InterstitialAd is built after each close, because a
                                // shown one is not reused.
                                loadInterstitial();
                            }
                        });
                        interstitialAd.show();
                    } else {
                        Intent i = new Intent(caldenex_Home_Activity.this, caldenex_ListActivity.class);
                        startActivity(i);
                    }
                } else {
                    Intent i = new Intent(caldenex_Home_Activity.this, caldenex_ListActivity.class);
                    startActivity(i);
                }
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tries the store app's market URI first. If no activity handles it,
                    // ActivityNotFoundException falls back to the web page for the same package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }

            }
        });
        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(caldenex_Home_Activity.this, caldenex_Policy.class);
                startActivity(i);
            }
        });
        // Integer sizes scale design pixels to the screen, multiplying before dividing so only the
        // final step truncates. On a 720×1280 screen the start button is 513*720/1080 = 342 wide
        // and 203*1280/1920 = 135 high.
        RelativeLayout.LayoutParams startParams = new RelativeLayout.LayoutParams(513 * screenWidth / 1080, 203 * screenHeight / 1920);
        startParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        start.setLayoutParams(startParams);

        RelativeLayout.LayoutParams rateParams = new RelativeLayout.LayoutParams(253 * screenWidth / 1080, 112 * screenHeight / 1920);
        rateParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rateParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // This top margin scales with width, not height: 33*720/1080 = 22 px on a 720-wide screen.
        rateParams.setMargins(0, (33 * screenWidth / 1080), 0, 0);
        rate.setLayoutParams(rateParams);

        RelativeLayout.LayoutParams policyParams = new RelativeLayout.LayoutParams(253 * screenWidth / 1080, 112 * screenHeight / 1920);
        policyParams.setMargins(0, (33 * screenWidth / 1080), 0, 0);
        policyParams.addRule(RelativeLayout.CENTER_VERTICAL);
        policyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        policy.setLayoutParams(policyParams);

        // The logo spans the full width and is 1034/1920 of the screen height, for example 689 px
        // at 1280.
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1034 * screenHeight / 1920);
        logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        logo.setLayoutParams(logoParams);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(833 * screenWidth / 1080, 75 * screenHeight / 1920);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        text.setLayoutParams(textParams);

    }

    /**
     * Replaces the interstitialAd field with a new instance each time, so any listener on the old
     * one is dropped.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    private void initNativeAdvanceAds() {
        flNativeAds = findViewById(R.id.flNativeAds);
        // The native ad container stays hidden until the loader callback delivers an ad. If
        // loading fails, the logo remains.
        flNativeAds.setVisibility(View.GONE);
        nativeAdView = findViewById(R.id.ad_view);
        // Registers each asset view on the native ad view, so populateNativeAdView can get them
        // back through the getters.
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        loadNativeAds();
    }

    /**
     * Headline, body and call to action are always filled. Icon, star rating and advertiser are
     * set INVISIBLE when absent, which keeps their layout space. setNativeAd is called last, after
     * all assets are in place.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    private void loadNativeAds() {
        VideoOptions videoOption = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOption).build();
        adLoader = new AdLoader.Builder(this, getString(R.string.admob_native_id)).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // The ad is shown only once the loader has finished loading. Showing it hides the
                // logo and reveals the native container in its place.
                if (!adLoader.isLoading()) {
                    logo.setVisibility(View.INVISIBLE);
                    flNativeAds.setVisibility(View.VISIBLE);
                    unifiedNativeAd1 = nativeAd;
                    populateNativeAdView(nativeAd, nativeAdView);
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("aa", "The previous native ad failed to load. Attempting to load another.");
            }
        }).withNativeAdOptions(adOptions).build();
        adLoader.loadAd(ConsentSDK.getAdRequest(this));
    }

    private void loadBanner() {
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest request = ConsentSDK.getAdRequest(this);
        adView.loadAd(request);
    }

    /**
     * The adaptive banner takes its width in dp, which is pixel width divided by density. For
     * example, 1080 px at density 2.75 gives 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back doesn't finish this activity. It opens
        // Exit, after the exit interstitial if one is loaded.
        if (exitInterstitialAd.isLoaded()) {
            exitInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(getApplicationContext(), Exit.class));
                    loadInterstitialExit();
                }
            });
            exitInterstitialAd.show();
        } else {
            startActivity(new Intent(getApplicationContext(), Exit.class));
        }

    }
    /**
     * Uses its own ad unit id, separate from the start-button interstitial, and is reloaded after
     * every close.
     */
    private void loadInterstitialExit() {
        exitInterstitialAd = new InterstitialAd(this);
        exitInterstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_id2));
        exitInterstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

}
