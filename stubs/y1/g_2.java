// Stand-in for the Google Mobile Ads AdView.
package y1;

import android.content.Context;

public final class g_2 extends i_2 {
    public g_2(Context context) {
        super(context);
    }
}
