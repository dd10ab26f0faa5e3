/*
 * A stateless no-argument function, shared through INSTANCE, that returns the
 * ConversationsLocalDataSource held by that class's companion.
 */
package app.messages;

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ConversationsSourceProvider extends Lambda implements Function0 {
    public static final ConversationsSourceProvider INSTANCE = new ConversationsSourceProvider(0);

    @Override
    public final Object invoke() {
        // Not cached here: every invoke asks the companion again.
        return ConversationsLocalDataSource.Companion.getInstance$mobilisten_release();
    }

    /**
     * INSTANCE passes 0, the arity of a Function0.
     */
    public ConversationsSourceProvider(int arity) {
        super(arity);
    }
}
