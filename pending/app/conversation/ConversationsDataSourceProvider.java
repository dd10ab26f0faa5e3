package app.conversation;

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource;

import yo.a_2;
import zo.i_2;

public final class ConversationsDataSourceProvider extends i_2 implements a_2 {
    public static final ConversationsDataSourceProvider INSTANCE = new ConversationsDataSourceProvider(0);

    public ConversationsDataSourceProvider(int arity) {
        super(arity);
    }

    @Override // yo.a_2
    public final Object invoke() {
        // Nothing is cached here. Each call asks the companion again.
        return ConversationsLocalDataSource.Companion.getInstance$mobilisten_release();
    }
}
