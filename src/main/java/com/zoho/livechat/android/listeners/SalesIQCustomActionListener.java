package com.zoho.livechat.android.listeners;

/** The app's answer to a custom action the SDK handed it: success or failure, with an optional message. */
public interface SalesIQCustomActionListener {
    void onSuccess();

    void onSuccess(String message);

    void onFailure();

    void onFailure(String message);
}
