package functions;

import kotlin.jvm.functions.Function1;

/** A one-argument function over a list's item (e.g. whether a row is the selected one). */
public interface CardHost extends Function1<Object, Object> {
}
