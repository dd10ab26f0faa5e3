/*
 * A zero-argument function, shared through DEFAULT, that returns
 * InstanceProvider.getInstance().provide() anew on every invoke call; it caches nothing itself.
 */
package app.knowledgebase.cache;

import app.provider.InstanceProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultChatSessionSupplier extends Lambda implements Function0 {
    public static final DefaultChatSessionSupplier DEFAULT = new DefaultChatSessionSupplier(0);

    @Override
    public final Object invoke() {
        return InstanceProvider.getInstance().provide();
    }

    public DefaultChatSessionSupplier(int arity) {
        super(arity);
    }
}
