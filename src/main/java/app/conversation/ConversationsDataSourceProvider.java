/*
 * Stateless zero-argument function, shared as INSTANCE, that returns the conversations local data
 * source obtained from its companion on each call.
 */
package app.conversation;

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConversationsDataSourceProvider extends Lambda implements Function0 {
    public static final ConversationsDataSourceProvider INSTANCE = new ConversationsDataSourceProvider(0);

    public ConversationsDataSourceProvider(int arity) {
        super(arity);
    }

    @Override // yo.a_2
    public final Object invoke() {
        return ConversationsLocalDataSource.Companion.getInstance$mobilisten_release();
    }
}
