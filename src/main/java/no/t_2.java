package no;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Kotlin map functions that R8 merged under one name.
 */
public final class t_2 {
    private t_2() {
    }

    /** toMap: the pairs as a map, a later pair replacing an earlier one with the same key. */
    public static <K, V> Map<K, V> P0(Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        return MapsKt.toMap(pairs);
    }
}
