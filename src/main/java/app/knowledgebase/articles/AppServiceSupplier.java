/*
 * Builds one of several values on each invoke call, chosen by the type code fixed at construction.
 * Code 0 gives a shared flow with no replay or buffer, and code 2 a state flow starting at null.
 * Codes 1 and 3 fall through to createConfig for the chat state holder of the current application.
 * Code 4, and any other code, gives a state flow starting at InitState.NotInitiated. The five
 * static instances cover codes 0 to 4.
 */
package app.knowledgebase.articles;

import android.app.Application;

import com.zoho.livechat.android.provider.MobilistenInitProvider;

import app.chat.service.ChatStateHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.StateFlowKt;
import appcontext.AppContextHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

public final class AppServiceSupplier extends Lambda implements Function0 {
    public static final AppServiceSupplier configInstance = new AppServiceSupplier(0);
    public static final AppServiceSupplier sessionInstance = new AppServiceSupplier(1);
    public static final AppServiceSupplier stateInstance = new AppServiceSupplier(2);
    public static final AppServiceSupplier repositoryInstance = new AppServiceSupplier(3);
    public static final AppServiceSupplier errorInstance = new AppServiceSupplier(4);
    /**
     * Read by both invoke and createConfig, so one instance always yields the same kind of value.
     */
    public final int type;

    public AppServiceSupplier(int i) {
        super(0);
        this.type = i;
    }

    public final ChatStateHolder createConfig() {
        switch (this.type) {
            case 1: {
                ChatStateHolder instance = ChatStateHolder.INSTANCE;
                AppContextHolder companion = MobilistenInitProvider.Companion;
                Application application = AppContextHolder.getApplication();
                // Throws NullPointerException when AppContextHolder has no application yet, so
                // codes 1 and 3 must only be invoked after it is set.
                Intrinsics.checkNotNull(application);
                return AppContextHolder.getChatStateHolder(application);
            }
            default: {
                ChatStateHolder instance = ChatStateHolder.INSTANCE;
                AppContextHolder companion = MobilistenInitProvider.Companion;
                Application application = AppContextHolder.getApplication();
                Intrinsics.checkNotNull(application);
                return AppContextHolder.getChatStateHolder(application);
            }
        }
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // With zero replay and zero extra buffer, emit suspends until every subscriber has
                // taken the value, and a value emitted with no subscriber is not kept.
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            case 1:
                break;
            case 2:
                return StateFlowKt.MutableStateFlow(null);
            case 3:
                break;
            default:
                return StateFlowKt.MutableStateFlow(InitState.NotInitiated);
        }
        // Only codes 1 and 3 reach here, through the break statements above.
        return createConfig();
    }
}
