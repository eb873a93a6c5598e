// Stand-in for the Google Mobile Ads banner's load error.
package adsapi;

public class AdLoadError extends y1.j_2 {
    public AdLoadError(int code, String message) {
        super(code, message);
    }
}
