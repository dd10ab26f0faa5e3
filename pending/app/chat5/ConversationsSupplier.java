package app.chat5;

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource;

import functions.Callback;

import runtime.Lambda;

/**
 * Stateless, so the shared INSTANCE is used; each invoke returns the conversations local data
 * source singleton.
 */
public final class ConversationsSupplier extends Lambda implements Callback {
    public static final ConversationsSupplier INSTANCE = new ConversationsSupplier(0);

    @Override
    public final Object invoke() {
        return ConversationsLocalDataSource.Companion.getInstance$mobilisten_release();
    }

    public ConversationsSupplier(int i) {
        super(i);
    }
}
