package app.calls;

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource;
import functions.Callback;
import runtime.Lambda;

/**
 * Returns the companion's conversations local data source on each invoke. The int goes straight to
 * Lambda.
 */
public final class ConversationsLocalProvider extends Lambda implements Callback {
    public static final ConversationsLocalProvider INSTANCE = new ConversationsLocalProvider(0);

    public ConversationsLocalProvider(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return ConversationsLocalDataSource.Companion.getInstance$mobilisten_release();
    }
}
