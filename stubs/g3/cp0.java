// Stand-in for an ads SDK type that fr0 acts on.
package g3;

public interface cp0 {
    void q();
}
