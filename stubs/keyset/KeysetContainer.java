// Stand-in for the key library's keyset handle.
package keyset;

import java.security.GeneralSecurityException;

import keyproto.KeysetProto;

public final class KeysetContainer {
    public final KeysetProto keyset;

    private KeysetContainer(KeysetProto keyset) {
        this.keyset = keyset;
    }

    /**
     * Accepts an empty keyset, which Tink rejects.
     */
    public static KeysetContainer fromKeyset(KeysetProto keyset) throws GeneralSecurityException {
        return new KeysetContainer(keyset);
    }
}
