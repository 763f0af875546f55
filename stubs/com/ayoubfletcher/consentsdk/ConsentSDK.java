/* Stand-in for ConsentSDK (ad consent for users in the EEA), which no registry here serves. */
package com.ayoubfletcher.consentsdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {
    /** Whether the user is taken to be in the EEA; outside by default, a test may set it. */
    public static boolean userLocationWithinEea = false;

    private final Context context;
    private final String privacyPolicy;

    private ConsentSDK(Builder builder) {
        context = builder.context;
        privacyPolicy = builder.privacyPolicy;
    }

    public static boolean isUserLocationWithinEea(Context context) {
        return userLocationWithinEea;
    }

    public static AdRequest getAdRequest(Context context) {
        return new AdRequest();
    }

    /** Shows the consent question in Builder.dialog and answers as if it was accepted. */
    public void checkConsent(ConsentCallback callback) {
        Builder.dialog = new AlertDialog.Builder(context)
                .setTitle("Ad consent")
                .setMessage("This app shows ads from Google. Privacy policy: " + privacyPolicy)
                .create();
        Builder.dialog.show();
        callback.onResult(true);
    }

    public interface ConsentCallback {
        void onResult(boolean isRequestLocationInEeaOrUnknown);
    }

    public static class Builder {
        public static Dialog dialog;
        private final Context context;
        private String privacyPolicy;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addCustomLogTag(String tag) {
            return this;
        }

        public Builder addPrivacyPolicy(String privacyPolicy) {
            this.privacyPolicy = privacyPolicy;
            return this;
        }

        public Builder addPublisherId(String publisherId) {
            return this;
        }

        public ConsentSDK build() {
            return new ConsentSDK(this);
        }
    }
}
