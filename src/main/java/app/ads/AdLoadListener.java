/*
 * Connects a Facebook ad's lifecycle to the ListCallActivity screen. When the ad loads, fails, is
 * displayed or is dismissed, the listener hides adContainer and makes rootLayout visible. A
 * successful load also schedules the activity's interstitialAd to be shown after a delay. Clicks
 * and impressions do nothing.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.qualelia.ronaldovideocall.ListCallActivity;

public final class AdLoadListener extends AbstractAdListener {

    public final ListCallActivity activity;

    public AdLoadListener(ListCallActivity listCallActivity) {
        this.activity = listCallActivity;
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        this.activity.adContainer.setVisibility(View.GONE);
        this.activity.rootLayout.setVisibility(View.VISIBLE);
        // The Runnable runs on the main thread after 3000 ms. It reads activity.interstitialAd at
        // that moment, not the Ad passed to this callback.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                AdLoadListener.this.activity.interstitialAd.show();
            }
        }, 3000);
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // A failed load still reveals the main layout, so the screen is never stuck behind the ad
        // container.
        this.activity.adContainer.setVisibility(View.GONE);
        this.activity.rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        this.activity.adContainer.setVisibility(View.GONE);
        this.activity.rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
        this.activity.adContainer.setVisibility(View.GONE);
        this.activity.rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }
}
