// Stand-in for the Google Mobile Ads ad request and its builder.
package y1;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
