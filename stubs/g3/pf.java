// Stand-in for an ads SDK part type.
package g3;

public interface pf {
}
