// Stand-in for the Google Mobile Ads interstitial. There is no ad server here: every load fails
// with "no fill", reported later on the main thread, as the SDK reports it.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    public FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill.")));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.callback = fullScreenContentCallback;
    }

    /** Shows the ad: reports it shown, then dismissed. */
    public void show(Activity activity) {
        // Both callbacks fire at once, unlike the SDK, which reports dismissal only when the user
        // closes the ad.
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
