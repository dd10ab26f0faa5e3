// Stand-in for the key library's keyset key message: data, id, status and prefix.
package keyproto;

import com.google.crypto.tink.shaded.protobuf.y_2;

public final class KeyEntry {
    public KeyDataProto keyData;
    public int keyId;
    public boolean enabled;
    public PrefixType outputPrefix;

    public static y_2 newBuilder() {
        return new y_2(new KeyEntry());
    }

    /**
     * Stores null too, where protobuf's generated setter throws on null.
     */
    public static void setKeyData(KeyEntry entry, KeyDataProto data) {
        entry.keyData = data;
    }

    public static void setKeyId(KeyEntry entry, int id) {
        entry.keyId = id;
    }

    public static void setEnabled(KeyEntry entry) {
        entry.enabled = true;
    }

    public static void setOutputPrefix(KeyEntry entry, PrefixType prefix) {
        entry.outputPrefix = prefix;
    }

    public int getKeyId() {
        return keyId;
    }
}
