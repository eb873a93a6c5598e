// Stand-in for an ads SDK debug flag.
package g3;

public final class jp1 {
    public static boolean a;
}
