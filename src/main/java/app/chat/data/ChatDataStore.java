package app.chat.data;

/**
 * The chat's shared data store: one per process, made on first use under {@link #LOCK}
 * (app.chat.service.SharedInstanceProvider).
 */
public final class ChatDataStore {
    public static final Object LOCK = new Object();
    public static volatile ChatDataStore instance;
}
