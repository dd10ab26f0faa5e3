package app.chat4;

import java.util.List;

/**
 * Wraps a list built from DefaultsSupplier.emptyList, which yields a new ArrayList.
 */
public final class LazyListHolder {
    public final mo.i_2 lazyList;

    public LazyListHolder() {
        DefaultsSupplier defaultSupplier = DefaultsSupplier.emptyList;
        lazyList = new mo.i_2(defaultSupplier);
    }

    public final List getEntries() {
        return (List) lazyList.getValue();
    }
}
