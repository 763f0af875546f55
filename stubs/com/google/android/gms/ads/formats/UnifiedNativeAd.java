/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad network here, so no ad ever loads. */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

/** The shape of a native ad; none is ever delivered here. */
public abstract class UnifiedNativeAd {
    public abstract VideoController getVideoController();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract NativeAd.Image getIcon();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
