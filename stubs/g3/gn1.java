// Stand-in for an ads SDK class.
package g3;

public final class gn1 {
}
