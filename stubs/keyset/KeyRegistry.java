package keyset;

import java.security.GeneralSecurityException;

import keyproto.KeyDataProto;
import keyproto.KeyTemplateProto;

/** Stand-in for the key library's registry: new key data for a template. */
public final class KeyRegistry {
    public static KeyDataProto newKeyData(KeyTemplateProto template) throws GeneralSecurityException {
        return new KeyDataProto();
    }
}
