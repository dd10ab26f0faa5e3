// Stand-in for the key library's registry: new key data for a template.
package keyset;

import java.security.GeneralSecurityException;

import keyproto.KeyDataProto;
import keyproto.KeyTemplateProto;

public final class KeyRegistry {
    public static KeyDataProto newKeyData(KeyTemplateProto template) throws GeneralSecurityException {
        return new KeyDataProto();
    }
}
