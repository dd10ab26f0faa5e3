/*
 * A set of zero-argument functions, one per shared constant, in which index picks what invoke
 * builds. Indexes 0 to 6 each create a store from the context that
 * WaitingChatRepository.getContext returns, and 7 makes an empty ConcurrentHashMap. Every other
 * index first reads some statics and then wraps the current Application in an AppContextHolder.
 * Each call makes a new object and nothing in this class keeps it, so if a single instance is
 * wanted, the caller has to invoke a factory only once.
 */
package chat.injection;

import android.app.Application;

import consent.ChatConsentDialogListener;

import com.zoho.livechat.android.provider.MobilistenInitProvider;

import java.util.concurrent.ConcurrentHashMap;

import stores.AttachmentStore;
import stores.ConversationStore;
import stores.EventStore;
import stores.MessageStore;
import stores.SessionStore;
import stores.UserStore;
import stores.VisitorStore;

import appcontext.AppContextHolder;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Lazy factories for the chat stores, the in-memory cache map and the
 * application-bound holder, selected by {@code index}.
 */
public final class ServiceFactory extends Lambda implements Function0 {
    /**
     * The constants pass indexes 0 to 8, and each one matches a case in invoke; the arity given to
     * Lambda is 0.
     */
    public static final ServiceFactory MESSAGE_STORE = new ServiceFactory(0);
public static final ServiceFactory SESSION_STORE = new ServiceFactory(1);
public static final ServiceFactory VISITOR_STORE = new ServiceFactory(2);
public static final ServiceFactory CONVERSATION_STORE = new ServiceFactory(3);
public static final ServiceFactory ATTACHMENT_STORE = new ServiceFactory(4);
public static final ServiceFactory USER_STORE = new ServiceFactory(5);
public static final ServiceFactory EVENT_STORE = new ServiceFactory(6);

    public static final ServiceFactory CACHE_MAP = new ServiceFactory(7);

    public static final ServiceFactory CONTEXT_PROVIDER = new ServiceFactory(8);

    /**
     * An index outside 0 to 7 falls to the default case, so for example 9 builds the same holder
     * as 8.
     */
    public final int index;

    public ServiceFactory(int constIndex) {
        super(0);
        this.index = constIndex;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return new MessageStore(WaitingChatRepository.getContext());
            case 1: return new SessionStore(WaitingChatRepository.getContext());
            case 2: return new VisitorStore(WaitingChatRepository.getContext());
            case 3: return new ConversationStore(WaitingChatRepository.getContext());
            case 4: return new AttachmentStore(WaitingChatRepository.getContext());
            case 5: return new UserStore(WaitingChatRepository.getContext());
            case 6: return new EventStore(WaitingChatRepository.getContext());
            // A new empty map on every call, safe for concurrent reads and writes.
            case 7: return new ConcurrentHashMap<>();
            default: {
                // Reads of these statics make sure their holders are initialised first.
                ChatConsentDialogListener consentListener = ChatConsentDialogListener.instance;
                Lazy scope = WaitingChatRepository.scope;
                AppContextHolder holder = MobilistenInitProvider.appContextHolder;
                Application application = AppContextHolder.getApplication();
                // Throws when no Application is available, so forApplication is only ever called
                // with a non-null Application.
                Intrinsics.checkNotNull(application);
                return AppContextHolder.forApplication(application);
            }
        }
    }
}
