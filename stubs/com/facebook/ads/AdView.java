// Stand-in for the Facebook Audience Network banner. There is no ad server here, and with no
// listener set a failed load shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public final String placementId;
    public final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(adSize.height * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Empty, unlike the SDK, which requests a banner, so the view stays blank.
     */
    public void loadAd() {
    }
}
