// Stand-in for Tink's Serialization (R8 short name).
package com.google.crypto.tink.internal;

public class u_2 {
}
