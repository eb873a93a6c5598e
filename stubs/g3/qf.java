// Stand-in for an ads SDK interface: gives its parts.
package g3;

public interface qf {
    pf[] zza();
}
