// Stand-in for the key library's keyset message builder.
package keyproto;

import com.google.crypto.tink.shaded.protobuf.y_2;

public final class KeysetBuilder extends y_2 {
    public KeysetBuilder() {
        super(new KeysetProto());
    }
}
