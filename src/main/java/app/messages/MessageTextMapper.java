/*
 * A single shared one-argument function that takes a Kotlin Pair and returns its second element as
 * a CharSequence.
 */
package app.messages;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Maps a {@link Pair} to its {@code value} (second) as text.
 */
public final class MessageTextMapper extends Lambda implements Function1 {
    public static final MessageTextMapper TEXT_MAPPER = new MessageTextMapper(1);

    public MessageTextMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        Pair it = (Pair) o;
        // A null pair fails here, and the error names the parameter "it".
        Intrinsics.checkNotNullParameter(it, "it");
        // Throws ClassCastException if the second element is not a CharSequence, while a null
        // second element comes back as null.
        return (CharSequence) it.getSecond();
    }
}
