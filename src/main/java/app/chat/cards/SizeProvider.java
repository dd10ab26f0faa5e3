/*
 * Ten shared instances of a zero-argument Kotlin function, each computing a size on demand
 * according to the index it was built with. invoke dispatches on that index to one of three
 * helpers. One returns an Integer from c_2.h0, one a Float corner radius from BaseMessageHolder,
 * and one an eight-entry array with only its first four entries set. Each call recomputes its
 * value; nothing is cached here.
 */
package app.chat.cards;

import com.bumptech.glide.c_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SizeProvider extends Lambda implements Function0 {
    public static final SizeProvider DP_10 = new SizeProvider(0);
    public static final SizeProvider FIRST_FLOAT = new SizeProvider(1);
    public static final SizeProvider DP_12 = new SizeProvider(2);
    public static final SizeProvider THIRD_FLOAT = new SizeProvider(3);
    public static final SizeProvider DP_16 = new SizeProvider(4);
    public static final SizeProvider DP_20 = new SizeProvider(5);
    public static final SizeProvider SIXTH_FLOAT = new SizeProvider(6);
    public static final SizeProvider SEVENTH_FLOAT = new SizeProvider(7);
    public static final SizeProvider EIGHTH_FLOATS = new SizeProvider(8);
    public static final SizeProvider NINTH_FLOATS = new SizeProvider(9);
    /**
     * Fixed at construction; it is the only state, and every method switches on it.
     */
    public final int index;

    public SizeProvider(int index) {
        // Kotlin's Lambda takes the function's arity, here 0 to match Function0.
        super(0);
        this.index = index;
    }

    public final Integer getIntValue() {
        // Indexes 0, 2, 4 and 5 pass 10, 12, 16 and 20 to c_2.h0. Any other index, such as 7,
        // falls through to 8.
        switch (index) {
            case 0:
                return c_2.h0(10);
            case 2:
                return c_2.h0(12);
            case 4:
                return c_2.h0(16);
            case 5:
                return c_2.h0(20);
            default:
                return c_2.h0(8);
        }
    }

    public final Float getFloatValue() {
        // Index 1 gives the small radius and 3 the normal one. Any other index, such as 6, gives
        // the int value of largeCornerRadius, widened to Float.
        switch (index) {
            case 1:
                return (float) BaseMessageHolder.getSmallCornerRadius();
            case 3:
                return (float) BaseMessageHolder.getCornerRadius();
            default:
                return (float) ((Number) BaseMessageHolder.largeCornerRadius.getValue()).intValue();
        }
    }

    public final float[] getFloatArray() {
        // Both arrays repeat one radius four times and end with four zeros. In the x,y pair order
        // GradientDrawable.setCornerRadii reads, that rounds the top-left and top-right corners
        // and leaves the bottom corners square. Index 8 uses the top radius and any other index
        // the large top radius.
        switch (index) {
            case 8:
                return new float[]{BaseMessageHolder.getTopCornerRadius(), BaseMessageHolder.getTopCornerRadius(), BaseMessageHolder.getTopCornerRadius(), BaseMessageHolder.getTopCornerRadius(), 0f, 0f, 0f, 0f};
            default:
                return new float[]{BaseMessageHolder.getLargeTopCornerRadius(), BaseMessageHolder.getLargeTopCornerRadius(), BaseMessageHolder.getLargeTopCornerRadius(), BaseMessageHolder.getLargeTopCornerRadius(), 0f, 0f, 0f, 0f};
        }
    }

    @Override
    public final Object invoke() {
        // Indexes 0, 2, 4, 5 and 7 return an Integer, indexes 1, 3 and 6 a Float, and 8, 9 or any
        // other index a float array, so a caller must cast to the type its instance yields.
        switch (index) {
            case 0:
                return getIntValue();  // DP_10
            case 1:
                return getFloatValue(); // FIRST_FLOAT
            case 2:
                return getIntValue();  // DP_12
            case 3:
                return getFloatValue(); // THIRD_FLOAT
            case 4:
                return getIntValue();  // DP_16
            case 5:
                return getIntValue();  // DP_20
            case 6:
                return getFloatValue(); // SIXTH_FLOAT
            case 7:
                return getIntValue();  // SEVENTH_FLOAT
            case 8:
                return getFloatArray(); // EIGHTH_FLOATS
            default:
                return getFloatArray(); // NINTH_FLOATS
        }
    }
}
