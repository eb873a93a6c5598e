// Stand-in for the Facebook Audience Network interstitial. There is no ad server here: every load
// fails with "no fill", reported later on the main thread, as the SDK reports it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    public final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.listener != null) {
                config.listener.onError(this, new AdError(1001, "No fill"));
            }
        });
    }

    /** Shows a loaded ad; none ever loads here. */
    public boolean show() {
        // Always false, unlike the SDK, which returns true when it shows a loaded ad.
        return false;
    }

    public static final class LoadConfig {
        public AbstractAdListener listener;

        public LoadConfig withAdListener(AbstractAdListener adListener) {
            this.listener = adListener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
