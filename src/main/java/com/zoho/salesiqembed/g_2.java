package com.zoho.salesiqembed;

import android.app.Activity;
import android.content.Context;

import app.error.InvalidResourceError;
import app.knowledgebase2.MessageCache;
import app.launcher.LauncherManager;
import audio.playback.CallState;

import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourceListener;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourcesListener;
import com.zoho.livechat.android.utils.LiveChatUtil;

import appcontext.AppContextHolder;
import dispatch.Dispatchers2;
import mobilisten.InitState;
import prefs.ChatPreferences;

/** The SDK's public helpers under R8's short name: tracking, launcher and knowledge-base calls. */
public final class g_2 {
    private g_2() {
    }

    /** The page title tracking reports for the screen: its title, else its class name; null without one. */
    public static String a(Activity activity) {
        if (activity == null) {
            return null;
        }
        CharSequence title = activity.getTitle();
        return title != null && title.length() > 0 ? title.toString() : activity.getClass().getSimpleName();
    }

    /** Shows the SDK's launcher in a visibility mode (1 always, 2 never, 3 while a chat is active), also after a drag to dismiss. */
    public static void f(int mode) {
        LauncherManager.launcherEnabled = true;
        CallState.current.active = false;
        LauncherManager.visibilityMode = mode;
        // Refreshed where the channel lets the launcher show (DeferredTask 1); before init, the init's end shows it.
        if (lifecycle.ApplicationManager.getHandler() != null) {
            lifecycle.ApplicationManager.getHandler().post(new app.chat.cards.DeferredTask(1, null));
        }
    }

    /**
     * Opens a stored resource on the home screen's articles page after the checks, and answers
     * success (with nothing to give), or 1019 when the resource is not stored.
     */
    public static void c(e_2 type, String id, ResourceListener listener) {
        if (fails(listener == null ? null : listener::onFailure)) {
            return;
        }
        MessageCache.openResource(Dispatchers2.backgroundScope, type, id, (knowledgeBaseListener, resourceType, resource, message) -> {
            if (resource == null) {
                if (listener != null) {
                    Context context = AppContextHolder.getApplication();
                    listener.onFailure(InvalidResourceError.INSTANCE.code,
                            message != null ? message : context.getString(InvalidResourceError.INSTANCE.messageResId));
                }
                return;
            }
            SalesIQActivity.openArticle(AppContextHolder.getApplication(), resource.getId());
            if (listener != null) {
                listener.onSuccess(null);
            }
        });
    }

    /** A page of resources of a department and category matching a search, or the error; a page or limit not given (0) is the first page of up to 99. */
    public static void b(e_2 type, String departmentId, String parentCategoryId, String searchKey, Integer page,
            Integer limit, ResourcesListener listener) {
        if (fails(listener::onFailure)) {
            return;
        }
        MessageCache.fetchResources(Dispatchers2.backgroundScope, departmentId, parentCategoryId, searchKey,
                page != null && page > 0 ? page : 1, limit != null && limit > 0 ? limit : 99, listener);
    }

    interface Failure {
        void onFailure(int code, String message);
    }

    /** Answers the first failing check (not initialised, disabled, no network); false when all pass. */
    static boolean fails(Failure failure) {
        int code;
        String message;
        if (InitState.isNotInitialized()) {
            code = 500;
            message = "Mobilisten not initialized";
        } else if (!LiveChatUtil.isEnabled()) {
            code = 605;
            message = "mobilisten disabled";
        } else if (!ChatPreferences.isNetworkAvailable()) {
            code = 600;
            message = "No network connection";
        } else {
            return false;
        }
        if (failure != null) {
            failure.onFailure(code, message);
        }
        return true;
    }
}
