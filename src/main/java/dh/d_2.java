package dh;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * R8's merged one-argument functions over a range slider's thumb values, by kind: 7 the thumb's
 * index into the card's values, 8 that index as text (the answer's value).
 */
public final class d_2 extends Lambda implements Function1 {
    public final int kind;

    public d_2(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        int index = Math.round((Float) value);
        return kind == 7 ? (Object) index : String.valueOf(index);
    }
}
