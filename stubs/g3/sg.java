// Stand-in for an ads SDK part.
package g3;

public final class sg implements pf {
}
