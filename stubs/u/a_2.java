// Stand-in for an androidx core class whose static field AdUtils touches.
package u;

public final class a_2 {
    public static final Object a = new Object();
}
