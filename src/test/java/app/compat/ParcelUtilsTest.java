/*
 * Checks that the concatenation helpers write a null argument as the text null. Also checks that
 * readInterface returns a wrapper around the binder read from a parcel.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Parcel;

import app.ads.StringConcat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelUtilsTest {
    @Test
    public void stringHelpersConcatenate() {
        assertEquals("abcdnull", StringConcat.concat("a", "b", "c", "d", null).toString());
        assertEquals("xnullz", ParcelUtils.concat3("x", null, "z"));
        assertEquals("a1b2", StringConcatUtils.concat4("a", 1, "b", 2));
    }

    @Test
    public void readInterfaceWrapsTheStrongBinder() {
        Binder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        // Rewinding to position 0 is needed so that the read starts at the written binder and not
        // at the end of the data.
        parcel.setDataPosition(0);
        assertSame(binder, ParcelUtils.readInterface(parcel, Parcel.obtain()).asBinder());
    }
}
