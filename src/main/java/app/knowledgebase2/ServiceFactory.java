/*
 * Factory functions for app services, with one shared instance per index. invoke switches on
 * index: 0 returns the AppContextHolder instance for the current Application, 1 to 3 build chat,
 * session and settings modules, and any other index builds a FallbackModule. Each module branch
 * creates a new object around MessageCache.getInstance() on every call.
 */
package app.knowledgebase2;

import android.app.Application;

import com.zoho.livechat.android.provider.MobilistenInitProvider;

import appcontext.AppContextHolder;
import app.chat.service.ChatStateHolder;
import kotlin.jvm.internal.Lambda;

import modules.ChatModule;
import modules.SessionModule;
import modules.SettingsModule;
import modules.FallbackModule;
import kotlin.jvm.functions.Function0;

public final class ServiceFactory extends Lambda implements Function0 {

    public static final ServiceFactory initializer = new ServiceFactory(0);
    public static final ServiceFactory chatModule = new ServiceFactory(1);
    public static final ServiceFactory sessionModule = new ServiceFactory(2);
    public static final ServiceFactory settingsModule = new ServiceFactory(3);
    public static final ServiceFactory fallbackModule = new ServiceFactory(4);
    /**
     * Fixed at construction; the five static instances use 0 to 4, and any value above 3 or below
     * 0 reaches the default branch.
     */
    public final int index;

    public ServiceFactory(int index) {
        super(0);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                ChatStateHolder provider = ChatStateHolder.INSTANCE;
                AppContextHolder companion = MobilistenInitProvider.Companion;
                Application application = AppContextHolder.getApplication();
                xo.a_2.m(application);
                // getInstance receives the same Application just read from AppContextHolder.
                return AppContextHolder.getInstance(application);
            case 1:
                return new ChatModule(MessageCache.getInstance());
            case 2:
                return new SessionModule(MessageCache.getInstance());
            case 3:
                return new SettingsModule(MessageCache.getInstance());
            default:
                return new FallbackModule(MessageCache.getInstance());
        }
    }
}
