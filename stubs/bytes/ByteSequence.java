// Stand-in for the key library's immutable bytes.
package bytes;

import java.util.Arrays;

public final class ByteSequence {
    public final byte[] data;

    private ByteSequence(byte[] data) {
        this.data = data;
    }

    public static ByteSequence copyOf(byte[] bytes) {
        return new ByteSequence(Arrays.copyOf(bytes, bytes.length));
    }
}
