/*
 * Listens to a Google banner on VideoCallActivity, in the same way ListCallBannerAd does for the
 * list screen. Every callback is empty except load failure. On failure, it creates a Facebook
 * banner 50 dp high from the resource ad ID, appends it to the given layout and loads it.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.qualelia.ronaldovideocall.R;
import com.qualelia.ronaldovideocall.VideoCallActivity;

public final class VideoCallBannerAd extends AdListener {
    public final VideoCallActivity activity;
    public final View view;

    public VideoCallBannerAd(VideoCallActivity videoCallActivity, View view2) {
        this.activity = videoCallActivity;
        this.view = view2;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed() {
    }

    // Falls back to a Facebook banner when the primary banner fails to load
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // The stored view must be a LinearLayout for the cast below to work. A repeated failure
        // adds another banner beside the earlier ones.
        AdView adView = new AdView(this.activity, this.activity.getResources().getString(R.string.fb_banner_ad_id), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) this.view).addView(adView);
        adView.loadAd();
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdOpened() {
    }
}
