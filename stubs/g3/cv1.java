// Stand-in for an ads SDK interface: supplies a value.
package g3;

public interface cv1 {
    Object zza_2();
}
