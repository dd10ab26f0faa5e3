// Stand-in for Tink's shaded protobuf ByteString.
package com.google.crypto.tink.shaded.protobuf;

public class ByteString {
    private final byte[] bytes;

    /**
     * Public copying constructor in this stub only; protobuf's ByteString has no public
     * constructor and is made with copyFrom.
     */
    public ByteString(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
