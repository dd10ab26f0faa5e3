// Stand-in for Tink's HmacKey proto: version, key value and params (tag size, hash).
package proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public class HmacKeyProto {
    public static final class Params {
        public int getTagSize() {
            throw new UnsupportedOperationException("Tink is not in the build");
        }

        public Object getHash() {
            throw new UnsupportedOperationException("Tink is not in the build");
        }
    }

    public static HmacKeyProto parseFrom(ByteString value, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        // Parsing always fails here, whereas Tink's parseFrom decodes the serialized HMAC key.
        throw new InvalidProtocolBufferException("Tink is not in the build");
    }

    public int getVersion() {
        // Always 0 here rather than the version read from the key.
        return 0;
    }

    public ByteString getKeyValue() {
        throw new UnsupportedOperationException("Tink is not in the build");
    }

    public Params getParams() {
        throw new UnsupportedOperationException("Tink is not in the build");
    }
}
