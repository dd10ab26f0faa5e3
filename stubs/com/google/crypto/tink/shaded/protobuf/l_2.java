package com.google.crypto.tink.shaded.protobuf;

/** Stand-in for the key library's shaded protobuf byte string: its size. */
public interface l_2 {
    int size();
}
