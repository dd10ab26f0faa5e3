package subtle;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/** Stand-in for the key library's crypto engine wrapper. */
public interface EngineWrapper {
    Object fetchKeyData(String name) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
