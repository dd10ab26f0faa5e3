/*
 * Coroutine context element linking a store to the element of the enclosing update, forming a
 * chain from the innermost update outward. checkNestedUpdate walks that chain to reject an update
 * on a store already being updated further out. The element is stored in a context under
 * StoreKey.KEY.
 */
package e1;

import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class StoreContext implements Element {
    /**
     * Element of the enclosing update, or null at the outermost level.
     */
    public final StoreContext parent;
    public final DataStoreImpl instance;

    public StoreContext(StoreContext storeContext, DataStoreImpl dataStoreImpl) {
        Intrinsics.checkNotNullParameter(dataStoreImpl, "instance");
        this.parent = storeContext;
        this.instance = dataStoreImpl;
    }

    @Override
    public final Object fold(Object obj, Function2 suspendFunction2) {
        // As a single element, folding applies the operation once to the initial value and this.
        return suspendFunction2.invoke(obj, this);
    }

    // Walks up the chain of enclosing updates and rejects a nested update on the same store.
    public final void checkNestedUpdate(DataStoreUpdate other) {
        Intrinsics.checkNotNullParameter(other, "candidate");
        // Reference comparison, not equals.
        if (this.instance == other) {
            throw new IllegalStateException("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.".toString());
        }
        // Example: for B nested inside A, checking A compares B first, then recurses to A and
        // throws.
        StoreContext storeContext = this.parent;
        if (storeContext != null) {
            storeContext.checkNestedUpdate(other);
        }
    }

    @Override
    public final Element get(Key contextKey) {
        return com.bumptech.glide.c_2.s0(this, contextKey);
    }

    @Override
    public final Key getKey() {
        // Lookups under StoreKey.KEY return this element.
        return StoreKey.KEY;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return com.bumptech.glide.c_2.n1(this, context);
    }

    @Override
    public final CoroutineContext minusKey(Key contextKey) {
        return com.bumptech.glide.c_2.i1(this, contextKey);
    }
}
