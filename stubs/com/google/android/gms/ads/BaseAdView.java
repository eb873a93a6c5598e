// Stand-in for the Google Mobile Ads banner view. There is no ad server here: every load fails
// with "no fill", reported later on the main thread, as the SDK reports it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    public AdSize adSize;
    public String adUnitId;
    public AdListener listener;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        this.adSize = size;
    }

    public void setAdUnitId(String id) {
        this.adUnitId = id;
    }

    public void setAdListener(AdListener adListener) {
        this.listener = adListener;
    }

    /**
     * The request is ignored, unlike the SDK, which sends it to the ad server.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }
}
