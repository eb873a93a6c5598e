// Stand-in for a binder interface of the ads SDK, with its stub's wrapper.
package e3;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {
    String DESCRIPTOR = "e3.a_2";

    abstract class a_3 {
        /** Wraps binder: null for null, the local object where the binder holds one. */
        public static a_2 X(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a_2) {
                return (a_2) local;
            }
            return () -> binder;
        }
    }
}
