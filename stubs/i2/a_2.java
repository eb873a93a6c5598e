// Stand-in for the Google Mobile Ads interstitial. There is no ad server here: every load fails
// with "no fill", reported later on the main thread, as the SDK reports it.
package i2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.c_2;

public class a_2 {
    public c_2 callback;

    public static void b(Context context, String adUnitId, y1.e_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.g(new y1.j_2(3, "No fill.")));
    }

    public void c(c_2 fullScreenCallback) {
        this.callback = fullScreenCallback;
    }

    /** Shows the ad: reports it shown, then dismissed. */
    public void e(Activity activity) {
        if (callback != null) {
            callback.j();
            callback.f();
        }
    }
}
