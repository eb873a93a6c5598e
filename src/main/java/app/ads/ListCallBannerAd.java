/*
 * Listens to a Google banner on ListCallActivity. Its only action is on a load failure: it builds
 * a Facebook banner 50 dp high, using the ad ID from string resources, adds it to the view given
 * to the constructor and starts loading it.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.qualelia.ronaldovideocall.ListCallActivity;
import com.qualelia.ronaldovideocall.R;

public final class ListCallBannerAd extends AdListener {
  public final ListCallActivity activity;
  public final View view;

  public ListCallBannerAd(ListCallActivity listCallActivity, View view2) {
    this.activity = listCallActivity;
    this.view = view2;
  }

  @Override
  public final void onAdClicked() {}

  @Override
  public final void onAdClosed() {}

  // Falls back to a Facebook banner when the primary banner fails to load
  @Override
  public final void onAdFailedToLoad(LoadAdError loadAdError) {
    // The view passed in must be a LinearLayout, or the cast below throws a ClassCastException.
    // Each failure adds one more banner to that layout.
    AdView adView = new AdView(this.activity, this.activity.getResources().getString(R.string.fb_banner_ad_id), AdSize.BANNER_HEIGHT_50);
    ((LinearLayout) this.view).addView(adView);
    adView.loadAd();
  }

  @Override
  public final void onAdLoaded() {}

  @Override
  public final void onAdOpened() {}
}
