/*
 * A Kotlin Function0 whose invoke returns a NumberFormat for the default locale read at call time;
 * INSTANCE is the shared instance, built with arity 0.
 */
package app.article2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.text.NumberFormat;
import java.util.Locale;

public final class NumberFormatProvider extends Lambda implements Function0 {

    public static final NumberFormatProvider INSTANCE = new NumberFormatProvider(0);

    public NumberFormatProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return NumberFormat.getInstance(Locale.getDefault());
    }
}
