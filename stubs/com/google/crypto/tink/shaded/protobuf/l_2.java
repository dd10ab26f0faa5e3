// Stand-in for the key library's shaded protobuf byte string: its size.
package com.google.crypto.tink.shaded.protobuf;

public interface l_2 {
    int size();
}
