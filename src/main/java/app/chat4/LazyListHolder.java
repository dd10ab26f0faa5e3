/*
 * Holds a list created on first access from DefaultsSupplier.emptyList. Later getEntries calls
 * return that same ArrayList through Kotlin's default synchronized lazy.
 */
package app.chat4;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyListHolder {
    public final Lazy lazyList;

    public LazyListHolder() {
        DefaultsSupplier defaultSupplier = DefaultsSupplier.emptyList;
        lazyList = LazyKt.lazy(defaultSupplier);
    }

    public final List getEntries() {
        return (List) lazyList.getValue();
    }
}
