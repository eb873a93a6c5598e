// Stand-in for the Google Mobile Ads interstitial load callback.
package i2;

public abstract class b_2 {
    public abstract void g(y1.j_2 loadAdError);

    public abstract void i(Object interstitialAd);
}
