// Stand-in for the Google Mobile Ads banner listener.
package adsapi;

public abstract class BannerAdListener {
    public abstract void onAdClicked();

    public abstract void onAdClosed();

    public abstract void onAdFailedToLoad(AdLoadError loadError);

    public abstract void onAdLoaded();

    public abstract void onAdOpened();
}
