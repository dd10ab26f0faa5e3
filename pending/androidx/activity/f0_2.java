/*
 * Zero-argument lambda bound to an OnBackPressedDispatcher that calls one of its methods and
 * returns Unit. The kind in W decides which method runs. The outer and inner switches test the
 * same value, so kind 1 calls b(), while kind 0 and any other kind call c().
 */
package androidx.activity;

public final class f0_2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int W;
    public final OnBackPressedDispatcher X;

    public f0_2(OnBackPressedDispatcher handler, int kind) {
        // super(0) declares zero parameters, which matches invoke being called with none.
        super(0);
        W = kind;
        X = handler;
    }

    @Override
    public final Object invoke() {
        // Unit is returned on every path, so callers see a Kotlin function that returns nothing.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        OnBackPressedDispatcher handler = X;
        int kind = W;
        // Example: W = 1 enters case 1 and then inner case 1, which calls handler.b(). W = 5 falls
        // to default both times, which calls handler.c().
        switch (kind) {
            case 0:
                switch (kind) {
                    case 0:
                        handler.c();
                        break;
                    case 1:
                        handler.b();
                        break;
                    default:
                        handler.c();
                        break;
                }
                return unit;
            case 1:
                switch (kind) {
                    case 0:
                        handler.c();
                        break;
                    case 1:
                        handler.b();
                        break;
                    default:
                        handler.c();
                        break;
                }
                return unit;
            default:
                switch (kind) {
                    case 0:
                        handler.c();
                        break;
                    case 1:
                        handler.b();
                        break;
                    default:
                        handler.c();
                        break;
                }
                return unit;
        }
    }
}
