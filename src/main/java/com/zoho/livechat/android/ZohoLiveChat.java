package com.zoho.livechat.android;

import com.zoho.livechat.android.provider.MobilistenInitProvider;

import lifecycle.ApplicationManager;

/**
 * The SDK's internal entry points.
 */
public final class ZohoLiveChat {

    /** The application manager of the initialised SDK, or null before initialisation. */
    public static ApplicationManager getApplicationManager() {
        return MobilistenInitProvider.applicationManager;
    }
}
