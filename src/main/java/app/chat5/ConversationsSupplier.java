/*
 * One shared, stateless no-argument function whose invoke returns what
 * ConversationsLocalDataSource.Companion.getInstance$mobilisten_release gives, so every caller can
 * go through the single INSTANCE.
 */
package app.chat5;

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ConversationsSupplier extends Lambda implements Function0 {
    public static final ConversationsSupplier INSTANCE = new ConversationsSupplier(0);

    @Override
    public final Object invoke() {
        return ConversationsLocalDataSource.Companion.getInstance$mobilisten_release();
    }

    public ConversationsSupplier(int i) {
        super(i);
    }
}
