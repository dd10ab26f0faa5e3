package app.article2;

import app.function.NoArgFunction;
import app.lambda.AbstractLambda;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * No-argument supplier of a NumberFormat for the default locale, read when invoke runs.
 */
public final class NumberFormatProvider extends AbstractLambda implements NoArgFunction {

    public static final NumberFormatProvider INSTANCE = new NumberFormatProvider(0);

    public NumberFormatProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return NumberFormat.getInstance(Locale.getDefault());
    }
}
