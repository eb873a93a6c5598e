// Stand-in for an ads SDK setting. N7 makes ad-unit patterns case-insensitive; off unless a caller
// turns it on.
package g3;

public final class zq {
    public static final zq N7 = new zq(Boolean.FALSE);

    public volatile Object value;

    public zq(Object defaultValue) {
        this.value = defaultValue;
    }
}
