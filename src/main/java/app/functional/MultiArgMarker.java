/*
 * Declares an empty generic interface with six type parameters and no methods.
 */
package app.functional;

public interface MultiArgMarker<P1, P2, P3, P4, P5, R> {
}
