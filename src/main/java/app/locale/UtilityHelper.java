/*
 * Class with no state or behaviour; both constructors do nothing beyond delegating.
 */
package app.locale;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UtilityHelper {

    private UtilityHelper() {
    }

    public /* synthetic */ UtilityHelper(DefaultConstructorMarker marker) {
        this();
    }
}
