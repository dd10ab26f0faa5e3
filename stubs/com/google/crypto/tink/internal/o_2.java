// Stand-in for Tink's KeyParser (R8 short name): parses a serialized key.
package com.google.crypto.tink.internal;

import java.security.GeneralSecurityException;

import keys.KeyMaterial;

public interface o_2 {
    KeyMaterial b(u_2 serialization) throws GeneralSecurityException;
}
