// Stand-in for the key library's crypto engine wrapper.
package subtle;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public interface EngineWrapper {
    Object fetchKeyData(String name) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
