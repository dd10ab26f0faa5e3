// Stand-in for the key library's keyset message: its keys.
package keyproto;

import java.util.ArrayList;
import java.util.List;

public final class KeysetProto {
    private final List<KeyEntry> keys = new ArrayList<>();

    public static void addKey(KeysetProto keyset, KeyEntry key) {
        keyset.keys.add(key);
    }

    public List<KeyEntry> getKeyList() {
        return keys;
    }
}
