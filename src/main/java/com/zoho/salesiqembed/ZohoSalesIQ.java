package com.zoho.salesiqembed;

import java.util.List;

/**
 * The SDK's public API as the app calls it.
 */
public final class ZohoSalesIQ {

    private ZohoSalesIQ() {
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

    // Placeholder until the lead's init flow is merged.
    public static void init(android.app.Application application, String appKey, String accessKey, com.zoho.livechat.android.listeners.InitListener listener) { }
}
