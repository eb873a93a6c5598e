// Stand-in for the Google Mobile Ads ad size.
package y1;

public final class f {
    /** The 320 x 50 banner. */
    public static final f h = new f();
}
