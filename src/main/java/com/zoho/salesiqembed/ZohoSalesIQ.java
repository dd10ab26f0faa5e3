package com.zoho.salesiqembed;

import android.app.Application;

import com.zoho.livechat.android.listeners.InitListener;

import java.util.List;

import livechat.startup.SdkStartKt;

/**
 * The SDK's public API as the app calls it.
 */
public final class ZohoSalesIQ {

    private ZohoSalesIQ() {
    }

    /** Starts the SDK with the app's keys; the listener hears how the start ended. */
    public static void init(Application application, String appKey, String accessKey, InitListener listener) {
        SdkStartKt.initSdk(application, appKey, accessKey, listener);
    }

    /** The chat part of the API. */
    public static final class Chat {
        /** The department names the app set for new chats; null when it set none. */
        static volatile List<String> departments;

        private Chat() {
        }

        public static List<String> getDepts() {
            return departments;
        }
    }
}
