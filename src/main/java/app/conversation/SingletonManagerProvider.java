/*
 * Zero-argument function that returns the single shared ChatSessionManager, creating it on first
 * call.
 */
package app.conversation;

import session.ChatSessionManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SingletonManagerProvider extends Lambda implements Function0 {
    public static final SingletonManagerProvider INSTANCE = new SingletonManagerProvider(0);

    public SingletonManagerProvider(int arity) {
        super(arity);
    }

    @Override // yo.a_2
    public final Object invoke() {
        ChatSessionManager chatSessionManager;
        // The null check and the assignment both run under the manager's lock, so concurrent first
        // calls create only one instance.
        synchronized (ChatSessionManager.lock) {
            chatSessionManager = ChatSessionManager.instance;
            if (chatSessionManager == null) {
                chatSessionManager = new ChatSessionManager();
                ChatSessionManager.instance = chatSessionManager;
            }
        }
        return chatSessionManager;
    }
}
