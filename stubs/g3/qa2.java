// Stand-in for an ads SDK interface: gets a security engine by algorithm and provider.
package g3;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface qa2 {
    Object d(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
