package app.chat.sync;

import kotlin.Lazy;
import kotlin.LazyKt;

import local.MessagesLocalDataSource;

/** What the push's message routines work on: the stored messages, reached on first use. */
public final class ChatDataHolder {
    private static volatile ChatDataHolder instance;

    public final Lazy<PushMessageStore> messagesRepository =
            LazyKt.lazy(() -> new PushMessageStore(new MessagesLocalDataSource()));

    private ChatDataHolder() {
    }

    public static synchronized ChatDataHolder getInstance() {
        if (instance == null) {
            instance = new ChatDataHolder();
        }
        return instance;
    }
}
