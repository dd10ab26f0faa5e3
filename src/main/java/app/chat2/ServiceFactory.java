/*
 * One class stands for many suppliers: each static instance carries a type code, and invoke
 * switches on it. Depending on the code, it builds a wrapper around
 * SendMessageTask.getRepository(), reads a value held by a SendMessageTask field, fetches an
 * application-wide object through ChatSessionHolder or AppContextHolder, or makes an empty
 * collection. Each call to invoke builds or fetches anew, and nothing is cached in this class.
 * Codes without their own case fall to createChatSdkInstance.
 */
package app.chat2;

import com.zoho.livechat.android.provider.MobilistenInitProvider;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;

import messagesdata.ChatRepository;
import app.conversations.ConversationsAccessor;
import app.conversations.ConversationsDeleter;
import app.conversations.ConversationsRater;
import app.conversations.ConversationsNotifier;
import app.conversations.ConversationsLoader;
import app.conversations.ConversationsSyncer;
import app.conversations.ConversationsTagger;
import app.chat.reconnect.ConversationManager;
import app.settings.PreferenceStore;
import app.brand.FormFetcher;
import session.ChatSessionHolder;
import appcontext.AppContextHolder;
import dranetix.ConversationAttributesReader;
import dranetix.ConversationAttributesWriter;
import obrevel.MessagePinner;
import repository.BrandRepository;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceFactory extends Lambda implements Function0 {
    /**
     * Each static instance is a shared supplier for the type code its name spells out.
     */
    public static final ServiceFactory zero =
            new ServiceFactory(0);
    public static final ServiceFactory one =
            new ServiceFactory(1);
    public static final ServiceFactory two =
            new ServiceFactory(2);
    public static final ServiceFactory three =
            new ServiceFactory(3);
    public static final ServiceFactory four =
            new ServiceFactory(4);
    public static final ServiceFactory five =
            new ServiceFactory(5);
    public static final ServiceFactory six =
            new ServiceFactory(6);
    public static final ServiceFactory seven =
            new ServiceFactory(7);
    public static final ServiceFactory eight =
            new ServiceFactory(8);
    public static final ServiceFactory nine =
            new ServiceFactory(9);
    public static final ServiceFactory eleven =
            new ServiceFactory(11);
    public static final ServiceFactory twelve =
            new ServiceFactory(12);
    public static final ServiceFactory thirteen =
            new ServiceFactory(13);
    public static final ServiceFactory fourteen =
            new ServiceFactory(14);
    public static final ServiceFactory fifteen =
            new ServiceFactory(15);
    public static final ServiceFactory sixteen =
            new ServiceFactory(16);
    public static final ServiceFactory seventeen =
            new ServiceFactory(17);
    public static final ServiceFactory eighteen =
            new ServiceFactory(18);
    public static final ServiceFactory nineteen = new ServiceFactory(19);
    /**
     * Type code read by invoke and createChatSdkInstance; it is final, so an instance always
     * supplies the same kind of object.
     */
    public final int type;
    public ServiceFactory(int type) {
        // super(0) gives the Lambda arity 0, matching Function0's argument-free invoke.
        super(0);
        this.type = type;
    }

    /**
     * Both branches return the ChatRepository from AppContextHolder.getChatRepository for the
     * application obtained from MobilistenInitProvider, whatever the type.
     */
    public final ChatRepository createChatSdkInstance() {
        switch (this.type){
            default:
            {
                ChatRepository instance = ChatRepository.instance;
                return AppContextHolder.getChatRepository(MobilistenInitProvider.W.getApplication());
            }

            case 11:
            {
                ChatRepository instance = ChatRepository.instance;
                return AppContextHolder.getChatRepository(MobilistenInitProvider.W.getApplication());

            }
        }

    }

    @Override
    public final Object invoke() {
        switch (this.type){
            case 0:
            {
                BrandRepository instance = BrandRepository.instance;
                // Types 0 and 3 fetch application-wide objects through ChatSessionHolder: the chat
                // session and the session store.
                return ChatSessionHolder.getChatSession(MobilistenInitProvider.W.getApplication());
            }
            case 1:
                // Types 1, 2, 8, 9, 10, 17 and 18 each wrap a new instance around the repository
                // returned by SendMessageTask.getRepository(), so every call yields a distinct
                // object.
                return new ConversationsAccessor(SendMessageTask.getRepository());
            case 2:
                return new ConversationsDeleter(SendMessageTask.getRepository());
            case 3:
            {
                PreferenceStore instance = PreferenceStore.instance;
                return ChatSessionHolder.getSessionStore(MobilistenInitProvider.W.getApplication());
            }
            case 4:
            {
                ConversationManager instance = ConversationManager.instance;
                // Type 4 fetches the conversation manager through AppContextHolder for the
                // application, as createChatSdkInstance does for the repository.
                return AppContextHolder.getConversationManager(MobilistenInitProvider.W.getApplication());
            }
            case 5:
                // Type 5 builds a new AppContextHolder around the repository, unlike types 3 and
                // 4, which only look objects up.
                return new AppContextHolder(SendMessageTask.getRepository());
            case 6:
                // Types 6, 7, 12 and 16 read the value held by a SendMessageTask field through
                // getValue() and cast it; a value of another type fails here with
                // ClassCastException.
                return new ConversationAttributesReader((PreferenceStore) SendMessageTask.preferenceStore.getValue());
            case 7:
                return new MessagePinner((ChatRepository) SendMessageTask.chatRepository.getValue());
            case 8:
                return new ConversationsRater(SendMessageTask.getRepository());
            case 9:
                return new ConversationsNotifier(SendMessageTask.getRepository());
            case 10:
                return new ConversationsLoader(SendMessageTask.getRepository());

            case  11:
                return this.createChatSdkInstance();
            case 12:
                return new  ConversationAttributesWriter((PreferenceStore) SendMessageTask.preferenceStore.getValue());
            case 13:
                // Types 13, 14 and 15 return a new empty collection on each call, so each caller
                // gets its own instance rather than a shared one.
                return new ArrayList();
            case 14:
            { ConcurrentHashMap concurrentHashMap;
                switch (this.type){
                case 14:
                    concurrentHashMap = new ConcurrentHashMap();
                    break;
                default:
                    concurrentHashMap = new ConcurrentHashMap();
                    break;

            }
            return concurrentHashMap;
            }
            case 15:
            {
                ConcurrentHashMap concurrentHashMap;
                switch (this.type){
                case 14:
                    concurrentHashMap = new ConcurrentHashMap();
                    break;
                default:
                    concurrentHashMap = new ConcurrentHashMap();
                    break;

            }
            return concurrentHashMap;
    }
                case 16:
                    return new FormFetcher((BrandRepository) SendMessageTask.brandRepository.getValue());
                case 17:
                    return new ConversationsSyncer(SendMessageTask.getRepository());

                case 18: return new ConversationsTagger(SendMessageTask.getRepository());

            // Any type code without its own case, including a negative one, gets the
            // ChatRepository from createChatSdkInstance.
            default:
                return this.createChatSdkInstance();
        }
    }
}
