/*
 * Builds chat-message objects on demand. Each instance is a no-argument function, and its index
 * picks one branch of invoke. Index 0 yields a 14.0 float, index 1 an integer height, and index 10
 * whatever AppContextHolder.getInstance returns for the application. The other indexes each wrap
 * ChatMessageHelper.getChatService() in one message use-case object. The numbered static fields
 * are the shared instances, and the named fields alias some of them. invoke caches nothing, so
 * every call makes a new result.
 */
package app.chat.messages2;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.zoho.livechat.android.provider.MobilistenInitProvider;

import prefs.ChatPreferences;

import messagesdata.ChatRepository;

import appcontext.AppContextHolder;

import obrevel.MessageActionChecker;
import app.chat.messages2.MessageBinder;
import obrevel.MessageCache;
import obrevel.MessageDeleter;
import obrevel.MessageDraftStore;
import obrevel.MessageEditor;
import obrevel.MessageExporter;
import obrevel.MessageFactory;
import obrevel.MessageFlagger;
import obrevel.MessageForwarder;
import obrevel.MessageLoader;
import obrevel.MessagePageLoader;
import obrevel.MessagePinner;
import obrevel.MessageReadMarker;
import obrevel.MessageReplyHandler;
import obrevel.MessageRetryer;
import obrevel.MessageSaver;
import obrevel.MessageSearchHistory;
import obrevel.MessageSearchIndexer;
import obrevel.MessageSearcher;
import obrevel.MessageStatusUpdater;
import obrevel.MessageSubscriber;
import obrevel.MessageTypingNotifier;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Extends Kotlin's Lambda with arity 0 so the instances can be passed wherever a Kotlin Function0
 * is expected.
 */
public final class DeferredFactory extends Lambda implements Function0 {
    /**
     * Only indexes 0-5, 7-10 and 12-24 get a shared instance. The branches for 6 and 11 run only
     * on an instance built with that index through the public constructor.
     */
    public static final DeferredFactory factory0 = new DeferredFactory(0);
    public static final DeferredFactory factory1 = new DeferredFactory(1);
    public static final DeferredFactory factory2 = new DeferredFactory(2);
    public static final DeferredFactory factory3 = new DeferredFactory(3);
    public static final DeferredFactory factory4 = new DeferredFactory(4);
    public static final DeferredFactory factory5 = new DeferredFactory(5);
    public static final DeferredFactory factory7 = new DeferredFactory(7);
    public static final DeferredFactory factory8 = new DeferredFactory(8);
    public static final DeferredFactory factory9 = new DeferredFactory(9);
    public static final DeferredFactory factory10 = new DeferredFactory(10);
    public static final DeferredFactory factory12 = new DeferredFactory(12);
    public static final DeferredFactory factory13 = new DeferredFactory(13);
    public static final DeferredFactory factory14 = new DeferredFactory(14);
    public static final DeferredFactory factory15 = new DeferredFactory(15);
    public static final DeferredFactory factory16 = new DeferredFactory(16);
    public static final DeferredFactory factory17 = new DeferredFactory(17);
    public static final DeferredFactory factory18 = new DeferredFactory(18);
    public static final DeferredFactory factory19 = new DeferredFactory(19);
    public static final DeferredFactory factory20 = new DeferredFactory(20);
    public static final DeferredFactory factory21 = new DeferredFactory(21);
    public static final DeferredFactory factory22 = new DeferredFactory(22);
    public static final DeferredFactory factory23 = new DeferredFactory(23);
    public static final DeferredFactory factory24 = new DeferredFactory(24);
    /*
     * ChatMessageHelper's lazies by the use case each holds (the shells' use-case names are
     * listed in obrevel/MessageUseCases.kt); its tasks' calls show the first seven.
     */
    public static final DeferredFactory chatService = factory10;
    /**
     * Each alias is the very same object as its numbered field, so an identity check between, say,
     * messageRepo and factory15 holds. The index decides what an alias yields: messageRepo runs
     * case 15 and returns a MessageSaver, while chatService runs case 10.
     */
    public static final DeferredFactory messageRepo = factory15;
    public static final DeferredFactory messageStatus = factory20;
    public static final DeferredFactory retry = factory19;
    public static final DeferredFactory session = factory5;
    public static final DeferredFactory readReceipt = factory2;
    public static final DeferredFactory delivery = factory21;
    public static final DeferredFactory file = factory3;
    public static final DeferredFactory sendQueue = factory14;
    public static final DeferredFactory cache = factory13;
    public static final DeferredFactory extras = factory7;
    public static final DeferredFactory typing = factory24;
    public static final DeferredFactory chatMeta = factory22;
    public static final DeferredFactory visitor = factory4;
    public static final DeferredFactory notification = factory12;
    public static final DeferredFactory log = factory9;
    public static final DeferredFactory attachment = factory8;
    public static final DeferredFactory upload = factory16;
    public static final DeferredFactory presence = factory23;
    public static final DeferredFactory mime = factory18;
    public static final DeferredFactory settings = factory17;
    /**
     * The constructor sets this branch selector once and it never changes, so a given instance
     * always builds the same kind of object.
     */
    public final int index;

    public DeferredFactory(int i) {
        // Arity 0 matches invoke, which takes no arguments.
        super(0);
        this.index = i;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        // Any index outside 0-23, including 24 and negative values, falls to the default branch
        // and gives a MessageTypingNotifier.
        switch (i) {
            case 0:
                AppContextHolder contextHolder = MobilistenInitProvider.Companion;
                Context context = AppContextHolder.getApplication();
                Resources resources;
                // A missing application or missing resources leaves displayMetrics null. Unit 0 is
                // COMPLEX_UNIT_PX, which returns the value unchanged without reading the metrics,
                // so the result is 14.0 either way.
                DisplayMetrics displayMetrics = (context == null || (resources = context.getResources()) == null) ? null : resources.getDisplayMetrics();
                return Float.valueOf(TypedValue.applyDimension(0, 14.0f, displayMetrics));
            case 1:
                // Gives the screen height less 112 dp in pixels. For example, with screenHeight
                // 2000 and dpToPx(112) giving 336, the result is 1664. The static field is read at
                // call time, so the result reflects whatever height is stored there then.
                return Integer.valueOf(MessageBinder.screenHeight - ChatPreferences.dpToPx(112.0f));
            case 2:
                // getChatService() is called inside invoke, so each use-case object gets the
                // service as it is when the value is requested, not when this class loads.
                return new MessageDeleter(ChatMessageHelper.getChatService());
            case 3:
                return new MessageSearcher(ChatMessageHelper.getChatService());
            case 4:
                return new MessageLoader(ChatMessageHelper.getChatService());
            case 5:
                return new MessagePinner(ChatMessageHelper.getChatService());
            case 6:
                return new MessageCache(ChatMessageHelper.getChatService());
            case 7:
                return new MessagePageLoader(ChatMessageHelper.getChatService());
            case 8:
                return new MessageActionChecker(ChatMessageHelper.getChatService());
            case 9:
                return new MessageStatusUpdater(ChatMessageHelper.getChatService());
            case 10:
                ChatRepository.Companion repository = ChatRepository.Companion;
                AppContextHolder contextHolder2 = MobilistenInitProvider.Companion;
                Application application = AppContextHolder.getApplication();
                // Throws NullPointerException while no application is available, so this branch
                // must run only after the application has been set.
                Intrinsics.checkNotNull(application);
                return AppContextHolder.getInstance(application);
            case 11:
                return new MessageFlagger(ChatMessageHelper.getChatService());
            case 12:
                return new MessageReplyHandler(ChatMessageHelper.getChatService());
            case 13:
                return new MessageSearchHistory(ChatMessageHelper.getChatService());
            case 14:
                return new MessageFactory(ChatMessageHelper.getChatService());
            case 15:
                return new MessageSaver(ChatMessageHelper.getChatService());
            case 16:
                return new MessageSearchIndexer(ChatMessageHelper.getChatService());
            case 17:
                return new MessageExporter(ChatMessageHelper.getChatService());
            case 18:
                return new MessageDraftStore(ChatMessageHelper.getChatService());
            case 19:
                return new MessageEditor(ChatMessageHelper.getChatService());
            case 20:
                return new MessageReadMarker(ChatMessageHelper.getChatService());
            case 21:
                return new MessageRetryer(ChatMessageHelper.getChatService());
            case 22:
                return new MessageForwarder(ChatMessageHelper.getChatService());
            case 23:
                return new MessageSubscriber(ChatMessageHelper.getChatService());
            default:
                return new MessageTypingNotifier(ChatMessageHelper.getChatService());
        }
    }
}
