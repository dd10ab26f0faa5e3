/*
 * Singleton lambda that uses reflection to find three private InputMethodManager fields, makes
 * them accessible and wraps them in a holder. If any field is missing, it returns the shared
 * fallback holder instead.
 */
package androidx.activity;

import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public final class c0_2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Shared instance created with arity 0, which matches invoke taking no arguments.
     */
    public static final c0_2 W = new c0_2(0);

    // Looks up the hidden InputMethodManager fields; falls back to the shared instance when absent.
    @Override
    public final Object invoke() {
        d0_2 result;
        // All three lookups sit in one try block, so a missing field at any step gives the
        // fallback, even if earlier fields were found.
        try {
            Field servedViewField = InputMethodManager.class.getDeclaredField("mServedView");
            servedViewField.setAccessible(true);
            Field nextServedViewField = InputMethodManager.class.getDeclaredField("mNextServedView");
            nextServedViewField.setAccessible(true);
            Field handlerField = InputMethodManager.class.getDeclaredField("mH");
            handlerField.setAccessible(true);
            result = new d0_2(handlerField, servedViewField, nextServedViewField);
        } catch (NoSuchFieldException e) {
            result = d0_2.b;
        }
        return result;
    }

    public c0_2(int arity) {
        super(arity);
    }
}
