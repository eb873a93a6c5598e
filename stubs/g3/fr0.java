// Stand-in for an ads SDK interface: acts on a target.
package g3;

public interface fr0 {
    void c_4(Object target);
}
