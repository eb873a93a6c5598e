// Stand-in for the Google Mobile Ads banner view. There is no ad server here: every load fails
// with "no fill", reported later on the main thread, as the SDK reports it.
package y1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import adsapi.AdLoadError;
import adsapi.BannerAdListener;

public class i_2 extends FrameLayout {
    public f adSize;
    public String adUnitId;
    public BannerAdListener listener;

    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(f size) {
        this.adSize = size;
    }

    public void setAdUnitId(String id) {
        this.adUnitId = id;
    }

    public void setAdListener(BannerAdListener adListener) {
        this.listener = adListener;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(new AdLoadError(3, "No fill."));
            }
        });
    }
}
