package app.helpers;

import java.util.Collections;
import java.util.Map;

/** Map helpers that R8 kept together under one name. */
public final class MapHelper {
    private MapHelper() {
    }

    /** The map wrapped for use from several threads. */
    public static <K, V> Map<K, V> wrap(Map<K, V> map) {
        return Collections.synchronizedMap(map);
    }
}
