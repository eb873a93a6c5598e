// Stand-in for the Google Mobile Ads full-screen content callback.
package androidx.activity.result;

public abstract class c_2 {
    /** Dismissed. */
    public abstract void f();

    /** Failed to show. */
    public abstract void h();

    /** Shown. */
    public abstract void j();
}
