package com.bumptech.glide;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Kotlin runtime functions that the stdlib publishes only for inlined and compiled code, so
 * Kotlin source can't call them; {@link c_2} hands on to them from here.
 */
final class KotlinRuntimeCalls {
    private KotlinRuntimeCalls() {
    }

    static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }
}
