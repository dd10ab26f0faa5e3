/*
 * A shared no-argument function whose every call delegates to
 * ConversationsLocalDataSource.Companion.getInstance$mobilisten_release, so the function itself
 * keeps no state.
 */
package app.calls;

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConversationsLocalProvider extends Lambda implements Function0 {
    public static final ConversationsLocalProvider INSTANCE = new ConversationsLocalProvider(0);

    /**
     * The value becomes the Lambda arity; INSTANCE passes 0, matching Function0.
     */
    public ConversationsLocalProvider(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return ConversationsLocalDataSource.Companion.getInstance$mobilisten_release();
    }
}
