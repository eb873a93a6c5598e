// Stand-in for a Google Mobile Ads load error.
package y1;

public class j_2 {
    public final int a;
    public final String b;

    public j_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
