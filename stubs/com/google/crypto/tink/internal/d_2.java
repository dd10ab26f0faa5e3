// Stand-in for Tink's PrimitiveConstructor (R8 short name): builds a primitive from a key.
package com.google.crypto.tink.internal;

import java.security.GeneralSecurityException;

import keys.KeyMaterial;

public interface d_2 {
    Object a(KeyMaterial key) throws GeneralSecurityException;
}
