// Stand-in for the key library's crypto engine factory: a cipher by transformation name.
package subtle;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class EngineFactory {
    public Object getInstance(String name, Object provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return javax.crypto.Cipher.getInstance(name);
    }
}
