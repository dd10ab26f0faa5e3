package com.zoho.livechat.android.listeners;

/**
 * Told once how the SDK's initialisation ended: success, or an error code and message (for
 * example 600 when there is no network).
 */
public interface InitListener {
    void onInitSuccess();

    void onInitError(int code, String message);
}
