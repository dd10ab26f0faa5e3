package no;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Kotlin's collection helpers (MapsKt) under R8's name. */
public final class t_2 {

    private t_2() {
    }

    /** toMap: the pairs as a map, a repeated key keeping its last value. */
    public static <K, V> Map<K, V> P0(Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        return MapsKt.toMap(pairs);
    }
}
