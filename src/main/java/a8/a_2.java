package a8;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

/**
 * Kotlin standard-library helpers that R8 merged under one name: a nullable Boolean as a
 * boolean, Iterable.map, and reading a stream as UTF-8 text.
 */
public final class a_2 {
    private a_2() {
    }

    /** True only when value is Boolean.TRUE; null counts as false. */
    public static boolean M(Boolean value) {
        return value != null && value;
    }

    /** Iterable.map: a new list of transform applied to each element, in order. */
    public static ArrayList c(Iterable values, Function1 transform) {
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
        for (Object value : values) {
            result.add(transform.invoke(value));
        }
        return result;
    }

    /** Reads the whole stream as UTF-8 text and closes it. */
    public static String j0(InputStream stream) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(stream, Charsets.UTF_8)) {
            return TextStreamsKt.readText(reader);
        }
    }
}
