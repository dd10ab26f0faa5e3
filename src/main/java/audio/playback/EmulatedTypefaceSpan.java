package audio.playback;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Span that applies the given {@link Typeface}. Bold and italic styles that the current paint
 * has but the typeface lacks are emulated with fake bold text and a text skew.
 */
public final class EmulatedTypefaceSpan extends TypefaceSpan {

    /**
     * A negative skew slants glyphs to the right, as fake italic does.
     */
    private static final float SKEW_X = -0.25f;
    public final Typeface typeface;

    public EmulatedTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    @Override
    public void updateMeasureState(TextPaint ds) {
        applyTypefaceStyle(ds, typeface);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypefaceStyle(ds, typeface);
    }

    public static void applyTypefaceStyle(Paint paint, Typeface typeface) {
        Typeface oldTypeface = paint.getTypeface();
        int origStyle = oldTypeface == null ? 0 : oldTypeface.getStyle();
        // Keeps only the styles the paint's current typeface has and the new one lacks. For
        // example, a bold-italic paint with an italic typeface gets fake bold only.
        int newStyle = origStyle & ~typeface.getStyle();

        if ((newStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((newStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(SKEW_X);
        }

        paint.setTypeface(typeface);
    }

    @Override
    public final Typeface getTypeface() {

        return typeface;
    }
}
