package com.belvovia.plugin;

import com.zoho.livechat.android.listeners.ConversationListener;
import com.zoho.livechat.android.models.SalesIQChat;

/**
 * Answers a start-chat call (kind 0 start, 1 the trigger with a custom action, 2 the trigger) once:
 * the conversation as a map, or the error code and message. {@link #pending} is cleared by the
 * first reply.
 */
public final class a_2 implements ConversationListener {
    public final boolean[] pending;
    public final com.mr.flutter.plugin.filepicker.d_2 result;
    public final int kind;

    public a_2(boolean[] pending, com.mr.flutter.plugin.filepicker.d_2 result, int kind) {
        this.pending = pending;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void onSuccess(SalesIQChat chat) {
        if (pending[0]) {
            pending[0] = false;
            result.success(MarkReadTask.toMap(chat));
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (pending[0]) {
            pending[0] = false;
            result.error(String.valueOf(code), message, null);
        }
    }
}
