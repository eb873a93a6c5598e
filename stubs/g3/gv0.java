// Stand-in for an ads SDK class holding one number.
package g3;

public final class gv0 {
    public final int a;

    public gv0(int a) {
        this.a = a;
    }
}
