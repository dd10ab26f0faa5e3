/*
 * Captures the arguments of a sync call on KnowledgeBaseDataSource so it can run later as a
 * one-argument function that receives only the coroutine Continuation. invoke forwards key, value,
 * flag and items unchanged and returns whatever the chosen sync method returns.
 */
package app.knowledgebase3;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class DispatchLambda implements Function1 {

    // 0 runs syncArticles, any other value runs syncCategories
    public final int kind;
    public final KnowledgeBaseDataSource owner;

    public final String key;

    public final String value;

    public final boolean flag;

    public final List items;

    public DispatchLambda(KnowledgeBaseDataSource owner, String key, String value, boolean flag, List items, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.value = value;
        this.flag = flag;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p0) {
        int kind = this.kind;
        KnowledgeBaseDataSource owner = this.owner;
        switch (kind) {
            case 0:
                // Passing anything other than a Continuation fails here with ClassCastException.
                final Continuation completion = (Continuation) p0;
                return owner.syncArticles(this.key, this.value, this.flag, this.items, completion);
            default:
                final Continuation completion2 = (Continuation) p0;
                return owner.syncCategories(this.key, this.value, this.flag, this.items, completion2);
        }
    }
}
