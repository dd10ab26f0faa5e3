/*
 * A no-argument lambda whose invoke returns a different object for each type code. Type 0 builds a
 * ChatSessionHolder from LauncherManager's application. Types 1 and 2 return chat id lists, and
 * type 3 returns ChatSessionHolder.createForApplication for the application. Any other type wraps
 * the value of LauncherHolder.primaryLazy in a CommonDataHolder. The three shared instances below
 * use types 2, 3 and 4.
 */
package app.launcher;

import android.app.Application;

import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;

import app.settings.PreferenceStore;
import appcontext.AppContextHolder;
import checks.Intrinsics;
import dranetix.CommonDataHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import commonrepository.CommonRepository;
import session.ChatSessionHolder;

/**
 * ChatDataSupplier: lambdas chosen by type that supply the chat id lists, the common repository
 * and the data holder built on it.
 */
public final class ChatDataSupplier extends Lambda implements Function0 {
    public static final ChatDataSupplier openChatIds = new ChatDataSupplier(2);
    public static final ChatDataSupplier repository = new ChatDataSupplier(3);
    public static final ChatDataSupplier dataHolder = new ChatDataSupplier(4);
    /**
     * The same type value drives both the outer switch and the inner ones.
     */
    public final int type;

    public ChatDataSupplier(int type) {
        super(0);
        this.type = type;
    }

    @Override
    public Object invoke() {
        int type = this.type;
        switch (type) {
            // Type 0 returns a session holder built from LauncherManager.getApplication().
            case 0: {
                PreferenceStore prefs = PreferenceStore.instance;
                LauncherManager launcherManager = LauncherManager.instance;
                return ChatSessionHolder.create(LauncherManager.getApplication());
            }
            // The inner switch sees type 1 here, so connected chat ids are returned.
            case 1: {
                ArrayList<String> chatIds;
                switch (type) {
                    case 1: {
                        chatIds = LiveChatUtil.getConnectedChatIds(app.chat.adapter.ConversationType.Chat);
                        break;
                    }
                    default: {
                        chatIds = LiveChatUtil.getAllOpenChatIds(app.chat.adapter.ConversationType.Chat);
                        break;
                    }
                }
                return chatIds;
            }
            // With type 2 the inner case 1 never matches, so the default branch returns all open
            // chat ids.
            case 2: {
                ArrayList<String> chatIds;
                switch (type) {
                    case 1: {
                        chatIds = LiveChatUtil.getConnectedChatIds(app.chat.adapter.ConversationType.Chat);
                        break;
                    }
                    default: {
                        chatIds = LiveChatUtil.getAllOpenChatIds(app.chat.adapter.ConversationType.Chat);
                        break;
                    }
                }
                return chatIds;
            }
            // The application comes from AppContextHolder, and the result is the holder built for
            // it.
            case 3: {
                CommonRepository commonRepository = CommonRepository.getInstance();
                AppContextHolder appContextHolder = MobilistenInitProvider.W;
                Application app = AppContextHolder.getApplication();
                Intrinsics.checkNotNull(app);
                return ChatSessionHolder.createForApplication(app);
            }
            // Covers type 4, used by dataHolder. Reading primaryLazy here first runs the type 3
            // supplier if primaryLazy has not been computed yet.
            default:
                return new CommonDataHolder((CommonRepository) LauncherHolder.primaryLazy.getValue());
        }
    }
}
