// Stand-in for the Google Mobile Ads banner listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public abstract void onAdClicked();

    public abstract void onAdClosed();

    public abstract void onAdFailedToLoad(LoadAdError loadAdError);

    public abstract void onAdLoaded();

    public abstract void onAdOpened();
}
