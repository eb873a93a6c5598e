/*
 * Two small helpers: wrapping a binder read from one parcel before id.b is applied to the second,
 * and joining three strings.
 */
package app.compat;

import android.os.Parcel;

import g3.id;

public final class ParcelUtils {

    public static e3.a_2 readInterface(Parcel parcel, Parcel parcel2) {
        e3.a_2 wrapper = e3.a_2.a_3.X(parcel.readStrongBinder());
        id.b(parcel2);
        return wrapper;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }
}
