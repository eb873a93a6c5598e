/*
 * Handles full-screen events for MainActivity's Google interstitial. Once the ad is shown, it
 * drops the activity's reference to it. Once the ad is dismissed, it asks the activity to load a
 * new one.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.qualelia.ronaldovideocall.MainActivity;

public final class InterstitialCallback extends FullScreenContentCallback {
    public final MainActivity activity;

    public InterstitialCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.activity.loadInterstitialAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // After this point, the next ad only appears through loadInterstitialAd, which runs on
        // dismissal.
        this.activity.interstitialAd = null;
    }
}
