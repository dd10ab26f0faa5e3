/*
 * Supplies the initializer for each ServiceLocator lazy property as one of ten shared instances
 * that differ only by index, and invoke switches on that index to build or fetch the object. What
 * a constant yields is set by its index in the switch, not by its name. Several branches call back
 * into ServiceLocator, so building one value can force others to be built first. Index 1 reads the
 * application from index 0. Indexes 2, 5 to 8 and the default go through getChatService, and index
 * 4 reads channelRepositoryLazy.
 */
package app.di;

import android.app.Application;

import app.brand.BrandHolder;
import app.brand.FormCacheRemover;
import app.brand.FormFetcher;
import app.brand.FormLookup;
import app.brand.FormVisibilityCheck;
import app.brand.MessageProvider;

import app.settings.PreferenceStore;

import com.zoho.livechat.android.provider.MobilistenInitProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import repository.BrandRepository;

import appcontext.AppContextHolder;

import session.ChatSessionHolder;

import dranetix.PreferencesHolder;

/**
 * Lazy initializers for the {@link ServiceLocator} properties, selected by index.
 */
public final class DependencyFactory extends Lambda<Object> implements Function0<Object> {
    public static final DependencyFactory APPLICATION;
    public static final DependencyFactory CHAT_API;
    public static final DependencyFactory CHAT_CACHE;
    public static final DependencyFactory CHAT_REPOSITORY;
    public static final DependencyFactory CHAT_SERVICE;
    public static final DependencyFactory CHANNEL_REPOSITORY;
    public static final DependencyFactory CONVERSATION_SERVICE;
    public static final DependencyFactory FORM_SERVICE;
    public static final DependencyFactory STATUS_SERVICE;
    public static final DependencyFactory WIDGET_SERVICE;
    /**
     * Picks the switch branch in invoke. It is fixed at construction, and the static block sets it
     * to 0 through 9.
     */
    public final int index;

    /**
     * Passes arity 0 to Lambda, matching Function0's no-argument invoke.
     */
    public DependencyFactory(int value) {
        super(0);
        this.index = value;
    }

    /**
     * Runs once for each Lazy that wraps this instance. An exception thrown here reaches whoever
     * called that Lazy's getValue.
     */
    @Override
    public final Object invoke() {
        int i = this.index;
        {
            switch (i) {
                case 0:
                    final AppContextHolder contextHolder = MobilistenInitProvider.W;
                    final Application application = AppContextHolder.getApplication();
                    // Throws if the holder has not yet been given an Application, so this branch
                    // must not run before that is set.
                    Intrinsics.checkNotNull(application);
                    return application;
                case 1:
                    final BrandRepository chatService = BrandRepository.instance;
                    // Reading applicationLazy here forces index 0 to run first if it has not run
                    // already.
                    return ChatSessionHolder.createChatSession((Application)ServiceLocator.applicationLazy.getValue());
                case 2:
                    // getChatService builds the index 1 value on first use, so this
                    // FormCacheRemover depends on that session object.
                    return new FormCacheRemover(ServiceLocator.getChatService());
                case 3:
                    final PreferenceStore channelRepository = PreferenceStore.instance;
                    return ChatSessionHolder.createSettings((Application)ServiceLocator.applicationLazy.getValue());
                case 4:
                    // Reads channelRepositoryLazy, which ServiceLocator backs with index 3, so
                    // this wraps the object that createSettings returned.
                    return new PreferencesHolder((PreferenceStore)ServiceLocator.channelRepositoryLazy.getValue());
                case 5:
                    return new MessageProvider(ServiceLocator.getChatService());
                case 6:
                    return new FormLookup(ServiceLocator.getChatService());
                case 7:
                    return new FormVisibilityCheck(ServiceLocator.getChatService());
                case 8:
                    return new BrandHolder(ServiceLocator.getChatService());
                // Index 9 lands here, as would any index outside 0 to 8, and gets a FormFetcher.
                default:
                    return new FormFetcher(ServiceLocator.getChatService());
            }
        }
    }

    static {
        // The indexes must match the switch cases. Each constant is created once here and shared
        // by every user.
        final int index = 0;
        APPLICATION = new DependencyFactory(index);
        final int index2 = 1;
        CHAT_SERVICE = new DependencyFactory(index2);
        final int index3 = 2;
        CHAT_REPOSITORY = new DependencyFactory(index3);
        final int index4 = 3;
        WIDGET_SERVICE = new DependencyFactory(index4);
        final int index5 = 4;
        CHANNEL_REPOSITORY = new DependencyFactory(index5);
        final int index6 = 5;
        CHAT_API = new DependencyFactory(index6);
        final int index7 = 6;
        CHAT_CACHE = new DependencyFactory(index7);
        final int index8 = 7;
        FORM_SERVICE = new DependencyFactory(index8);
        final int index9 = 8;
        CONVERSATION_SERVICE = new DependencyFactory(index9);
        final int index10 = 9;
        STATUS_SERVICE = new DependencyFactory(index10);
    }
}
