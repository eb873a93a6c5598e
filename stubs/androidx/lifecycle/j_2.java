// Stand-in for an androidx lifecycle type whose instances are described by name and hash.
package androidx.lifecycle;

public abstract class j_2 {
}
