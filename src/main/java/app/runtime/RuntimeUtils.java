/*
 * Static pass-throughs: three forward to Kotlin's Intrinsics null and lateinit checks, which throw
 * when the check fails, and one parses JSON with the Gson it is given.
 */
package app.runtime;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's Intrinsics checks under a borrowed name, merged with Gson's fromJson.
 */
public final class RuntimeUtils {
    private RuntimeUtils() {
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** gson.fromJson(json, type). */
    public static <T> T parseJson(Gson gson, String json, Class<T> type) {
        // Gson returns null for a null json string and throws JsonSyntaxException when the text
        // cannot be read as type.
        return gson.fromJson(json, type);
    }
}
