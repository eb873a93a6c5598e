// Stand-in for an ads SDK parcel check: a reply must be read to its end.
package g3;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class id {
    public static void b(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
