package appcontext;

import android.app.Application;
import android.content.Context;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.chat.reconnect.ConversationManager;
import app.chat.service.ChatStateHolder;
import app.message.DisplayName;
import app.settings.PreferenceStore;
import messagesdata.ChatRepository;

/**
 * Holds the application for the SDK's code that runs outside a screen and hands out its context.
 * The SDK's start-up provider calls {@link #init} once, before anything reads it.
 */
public final class AppContextHolder {
    private static volatile Application application;

    /** The conversations repository that ServiceFactory 5 builds this holder over (ours: it only keeps it). */
    public final ConversationManager conversationsRepository;

    public AppContextHolder() {
        this(null);
    }

    public AppContextHolder(ConversationManager conversationsRepository) {
        this.conversationsRepository = conversationsRepository;
    }

    public static void init(Application app) {
        application = app;
    }

    /**
     * Throws while no application has been set, so a too-early use fails where it happens.
     */
    public static Application getApplication() {
        Application app = application;
        if (app == null) {
            throw new IllegalStateException("The application is not set yet");
        }
        return app;
    }

    /**
     * The application context, or null before the application is set.
     */
    public static Context getAppContext() {
        Application app = application;
        return app != null ? app.getApplicationContext() : null;
    }

    /** The context the application gives its code (its application context). */
    public static Context forApplication(Application app) {
        return app.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Context applicationContext() {
        return getAppContext();
    }

    /** A text as a display name (no reactions), the form the formatter's {@code format} takes. */
    public static DisplayName toDisplayName(String text) {
        return new DisplayName(text, false);
    }

    // The repositories, under the look-up names the code calls them by (each preceded in the
    // callers by a read of the repository's instance): one of each per process.

    /** The messages repository. */
    public static ChatRepository getChatRepository(Application app) {
        return ChatRepository.getInstance(app);
    }

    public static ChatRepository getInstance(Application app) {
        return getChatRepository(app);
    }

    /** The messages repository (the real-time handler's, ChatSupplier 1). */
    public static ChatRepository createHolder(Application app) {
        return getChatRepository(app);
    }

    /** The application's context, as ServiceSupplier 1 hands it out (after the feedback repository's companion). */
    public static Context createDefault() {
        return getContext();
    }

    /** The conversations repository, built over the application on first use. */
    public static ConversationManager getConversationManager(Application app) {
        ConversationManager manager = ConversationManager.instance;
        if (manager == null) {
            synchronized (ConversationManager.lock) {
                manager = ConversationManager.instance;
                if (manager == null) {
                    manager = new ConversationManager(app);
                    ConversationManager.instance = manager;
                }
            }
        }
        return manager;
    }

    public static ConversationManager getConversationDatabase(Application app) {
        return getConversationManager(app);
    }

    /** The messages repository, DorveNoFormViewModel's through DorveNoLambda 6. */
    public static ChatRepository getMessageDatabase(Application app) {
        return ChatRepository.getInstance(app);
    }

    public static ConversationManager getComponent(Application app) {
        return getConversationManager(app);
    }

    /** Not the context: the conversations repository (the no-argument form gives the context). */
    public static ConversationManager getAppContext(Application app) {
        return getConversationManager(app);
    }

    /** The SDK's common preferences (the session store), as app.calls.ServiceProvider 2 reads them. */
    public static PreferenceStore createStore(Application app) {
        return PreferenceStore.getInstance(app);
    }

    /** The knowledge base's articles repository. */
    public static ChatStateHolder getChatStateHolder(Application app) {
        return ChatStateHolder.getInstance(app);
    }

    /** The stored conversation known by this chat id, conversation id or acknowledgement key; null when none. */
    public static SalesIQChat findChat(String id) {
        return LiveChatUtil.getChatWithAnyId(id);
    }
}
