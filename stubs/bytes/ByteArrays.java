// Stand-in for Tink's byte-array helpers.
package bytes;

public final class ByteArrays {
    public static byte[] copy(byte[] bytes) {
        return bytes.clone();
    }
}
