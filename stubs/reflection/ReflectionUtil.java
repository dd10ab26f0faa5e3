// Stand-in for gson's reflection helper under the name the code uses.
package reflection;

import java.lang.reflect.Constructor;

public final class ReflectionUtil {
    public static com.google.android.gms.internal.measurement.c6_2 helper;

    public static String describe(Constructor constructor) {
        return com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor);
    }
}
