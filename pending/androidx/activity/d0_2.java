/*
 * Holder type returned by the field lookup. The static b is the fallback instance used when a
 * field is absent.
 */
package androidx.activity;

import com.google.android.gms.internal.measurement.a5_2;

import java.lang.reflect.Field;

public final class d0_2 extends a5_2 {
    public static final d0_2 b = new d0_2();

    public d0_2(Field handlerField, Field servedViewField, Field nextServedViewField) {}

    public d0_2() {}
}
