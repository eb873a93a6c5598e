// Stand-in for an ads SDK class holding one number.
package g3;

public final class qq0 {
    public final int a;

    public qq0(int a) {
        this.a = a;
    }
}
