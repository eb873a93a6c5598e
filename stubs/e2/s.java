// Stand-in for the ads SDK's error reporter: s.A.g.f(tag, exception) reports to the log.
package e2;

import android.util.Log;

public final class s {
    public static final s A = new s();

    public final Reporter g = new Reporter();

    public static final class Reporter {
        public void f(String tag, Exception exception) {
            Log.e(tag, "Error reported", exception);
        }
    }
}
