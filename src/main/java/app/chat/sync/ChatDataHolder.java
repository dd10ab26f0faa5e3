/*
 * Holds one process-wide instance whose two lazy fields give the push's message routines the
 * message store and the conversations data source; neither is built until its value is first read.
 */
package app.chat.sync;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource;

import local.MessagesLocalDataSource;

/** What the push's message routines work on: the stored messages and conversations, reached on first use. */
public final class ChatDataHolder {
    private static volatile ChatDataHolder instance;

    public final Lazy<PushMessageStore> messagesRepository =
            LazyKt.lazy(() -> new PushMessageStore(new MessagesLocalDataSource()));

    public final Lazy<ConversationsLocalDataSource> conversationsDataSource =
            LazyKt.lazy(ConversationsLocalDataSource::getInstance$mobilisten_release);

    private ChatDataHolder() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ChatDataHolder getInstance() {
        if (instance == null) {
            instance = new ChatDataHolder();
        }
        return instance;
    }
}
