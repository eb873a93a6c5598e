// Stand-in for the Google Mobile Ads full-screen content callback.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent(AdError adError);

    public abstract void onAdShowedFullScreenContent();
}
