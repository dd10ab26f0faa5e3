package com.zoho.livechat.android.listeners;

import com.zoho.livechat.android.models.SalesIQChat;

/** Told the conversation a chat call reached, or the error code and message. */
public interface ConversationListener {
    void onSuccess(SalesIQChat chat);

    void onFailure(int code, String message);
}
