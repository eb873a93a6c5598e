/*
 * Declares a generic function type taking two arguments and returning R.
 */
package app.functional;

public interface BinaryMapper<P1, P2, R> {
    R apply(P1 param1, P2 param2);
}
