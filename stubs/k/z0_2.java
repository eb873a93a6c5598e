// Stand-in for AppCompat's resource manager: loads drawables.
package k;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class z0_2 {
    private static final z0_2 INSTANCE = new z0_2();

    public static z0_2 d() {
        return INSTANCE;
    }

    public Drawable f(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
