// Stand-in for the Facebook Audience Network banner size.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    /** The banner's height in dp. */
    public final int height;

    public AdSize(int height) {
        this.height = height;
    }
}
