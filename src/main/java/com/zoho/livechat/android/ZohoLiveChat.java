package com.zoho.livechat.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase;
import com.zoho.livechat.android.provider.MobilistenInitProvider;

import com.zoho.livechat.android.utils.LiveChatUtil;

import app.auth2.JwtAuthManager;
import authmodels.SalesIQAuth;
import keys.PreferenceKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lifecycle.ApplicationManager;
import prefs.ChatPreferences;

/**
 * The SDK's internal entry points.
 */
public final class ZohoLiveChat {

    /** The application manager of the initialised SDK, or null before initialisation. */
    public static ApplicationManager getApplicationManager() {
        return MobilistenInitProvider.applicationManager;
    }

    /**
     * Clears the stored visitor data so that the visitor registers anew: the device registration
     * (visitor id, installation id, push and real-time channel keys), the stored conversations
     * and messages when {@code clearConversations}, and the JWT sign-in's tokens when
     * {@code clearSession}. A given auth becomes the current one and a given visitor id is the
     * app's own id the next registration sends. The callback is told whether the clearing worked.
     */
    public static void clearDataForRegisterVisitor(Context context, boolean clearConversations, boolean clearSession,
                                                   SalesIQAuth auth, String visitorId, Function1<? super Boolean, Unit> callback) {
        boolean cleared;
        try {
            SharedPreferences.Editor editor = ChatPreferences.getPreferences().edit();
            for (String key : new String[] {"annonid", "insid", "pnskey", "zldp", "wms_server_url"}) {
                editor.remove(key);
            }
            if (clearSession) {
                editor.remove(PreferenceKey.JwtAccessToken.toKey()).remove(PreferenceKey.JwtRefreshToken.toKey());
            }
            if (visitorId != null) {
                editor.putString("cvuid", visitorId);
            }
            editor.commit();
            if (clearConversations) {
                MobilistenDatabase.getInstance(context).clearAllTables();
            }
            if (auth != null) {
                JwtAuthManager.setAuth(auth);
            }
            cleared = true;
        } catch (RuntimeException e) {
            cleared = false;
        }
        callback.invoke(cleared);
    }

    /** ChatLaunchTask 0 (ours: no rule shows beyond the text it gets): the text is logged. */
    public static void a(String message) {
        LiveChatUtil.log(message);
    }

    /** ChatSdkSupplier 0 (ours): the SDK's database of the context. */
    public static MobilistenDatabase d(Context context) {
        return MobilistenDatabase.getInstance(context);
    }

    /** Whether the SDK has been initialised and its app is enabled on the server. */
    public static boolean isSDKEnabled() {
        return ApplicationManager.isInitialised && LiveChatUtil.isAppEnabled();
    }
}
