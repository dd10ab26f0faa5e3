/*
 * Static entry points that forward straight to Kotlin's CollectionsKt functions, so Java callers
 * reach them under these short names.
 */
package no;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Kotlin collection functions that R8 merged under one name.
 */
public final class n_2 {
    private n_2() {
    }

    /** first. */
    public static <T> T Z0(List<? extends T> list) {
        // Throws NoSuchElementException on an empty list.
        return CollectionsKt.first(list);
    }

    /** firstOrNull. */
    public static <T> T a1(List<? extends T> list) {
        // Gives null on an empty list, so callers must check.
        return CollectionsKt.firstOrNull(list);
    }

    /** toList. */
    public static <T> List<T> o1(Iterable<? extends T> elements) {
        return CollectionsKt.toList(elements);
    }

    /** toMutableList. */
    public static <T> List<T> p1(Iterable<? extends T> elements) {
        return CollectionsKt.toMutableList(elements);
    }
}
