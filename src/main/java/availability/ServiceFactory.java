/*
 * Provides seven zero-argument factories in one class; caseIndex decides which object invoke
 * builds. Cases 0 and 1 fetch the Application, require it to be non-null, and return
 * BrandRepository.getInstance or AppContextHolder.getComponent for it. Case 2 wraps the
 * ConversationManager from ChatAvailability.conversationManagerLazy in a ConversationsCloser.
 * Cases 3 to 5 and the default build FormLookup, FormVisibilityCheck, BrandSync and FormFetcher
 * over ChatAvailability.getBrandRepository().
 */
package availability;

import android.app.Application;

import appcontext.AppContextHolder;

import app.conversations.ConversationsCloser;

import com.zoho.livechat.android.provider.MobilistenInitProvider;

import app.chat.reconnect.ConversationManager;

import repository.BrandRepository;

import app.brand.BrandSync;
import app.brand.FormFetcher;
import app.brand.FormLookup;
import app.brand.FormVisibilityCheck;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;


public final class ServiceFactory extends Lambda implements Function0 {
    /**
     * Fixed at construction. Values 0 to 5 select a case; every other value, including 6 and
     * negatives, falls through to FormFetcher.
     */
    public final int caseIndex;
    public static final ServiceFactory appInitializer = new ServiceFactory(0);
    public static final ServiceFactory chatInitializer = new ServiceFactory(1);
    public static final ServiceFactory apiClientFactory = new ServiceFactory(2);
    public static final ServiceFactory chatCacheStore = new ServiceFactory(3);
    public static final ServiceFactory chatMessageStore = new ServiceFactory(4);
    public static final ServiceFactory visitorStore = new ServiceFactory(5);
    public static final ServiceFactory sessionStore = new ServiceFactory(6);

    public ServiceFactory(int i) {
        super(0);
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        // The static field names do not decide the product; only caseIndex does. For example,
        // apiClientFactory (2) returns a ConversationsCloser.
        switch (this.caseIndex) {
            case 0:
                BrandRepository brandRepository = BrandRepository.instance;
                ChatAvailability chatAvailability = ChatAvailability.INSTANCE;
                AppContextHolder appContextHolder = MobilistenInitProvider.W;
                Application applicationA = AppContextHolder.getApplication();
                // Fails with an exception when getApplication returns null, instead of passing
                // null on to getInstance.
                Intrinsics.checkNotNull(applicationA);
                return BrandRepository.getInstance(applicationA);
            case 1:
                ConversationManager conversationManager = ConversationManager.instance;
                ChatAvailability chatAvailability2 = ChatAvailability.INSTANCE;
                AppContextHolder appContextHolder2 = MobilistenInitProvider.W;
                Application applicationA2 = AppContextHolder.getApplication();
                Intrinsics.checkNotNull(applicationA2);
                return AppContextHolder.getComponent(applicationA2);
            case 2:
                // getValue on the Lazy may build the manager on first use. The cast assumes that
                // it yields a ConversationManager.
                return new ConversationsCloser((ConversationManager) ChatAvailability.conversationManagerLazy.getValue());
            case 3:
                // From here on, each invoke creates a new object over whatever getBrandRepository
                // returns at that moment.
                return new FormLookup(ChatAvailability.getBrandRepository());
            case 4:
                return new FormVisibilityCheck(ChatAvailability.getBrandRepository());
            case 5:
                return new BrandSync(ChatAvailability.getBrandRepository());
            default:
                return new FormFetcher(ChatAvailability.getBrandRepository());
        }
    }
}
