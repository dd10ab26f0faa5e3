package strings;

import kotlin.text.StringsKt;

/** R8's grab-bag of number-parsing helpers; the members the code calls, handing on to Kotlin's. */
public final class LongUtils {
    private LongUtils() {
    }

    public static Long parseLongOrNull(String value) {
        return StringsKt.toLongOrNull(value);
    }
}
