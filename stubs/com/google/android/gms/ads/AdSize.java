// Stand-in for the Google Mobile Ads ad size.
package com.google.android.gms.ads;

/**
 * Holds no width or height, unlike the SDK.
 */
public final class AdSize {
    /** The 320 x 50 banner. */
    public static final AdSize BANNER = new AdSize();
}
