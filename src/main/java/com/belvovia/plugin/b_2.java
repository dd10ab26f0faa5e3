package com.belvovia.plugin;

import com.zoho.livechat.android.listeners.ConversationListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

/**
 * Answers a call whose answer comes later: kind 0 the conversation a getChat call asked for, kind 1
 * a notification's payload.
 */
public final class b_2 implements ConversationListener, ej.ResultCallback {
    public final int kind;
    public final com.mr.flutter.plugin.filepicker.d_2 result;

    public b_2(int kind, com.mr.flutter.plugin.filepicker.d_2 result) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void onSuccess(SalesIQChat chat) {
        result.success(MarkReadTask.toMap(chat));
    }

    @Override
    public void onFailure(int code, String message) {
        result.error(LiveChatUtil.getString(code), message, null);
    }

    /** A notification's payload as the Dart side reads it (type and payload), or the failure. */
    @Override
    public void onResult(app.result.ResultHolder holder) {
        app.result.CodedResult failure = holder.getFailure();
        if (failure == null) {
            // No payload (a push the SDK shows nothing for) answers null, as the mapper maps it.
            result.success(NotificationPayloadMapper.toPayloadMap(
                    (com.zoho.livechat.android.modules.notifications.sdk.entities.SalesIQNotificationPayload) holder.getValue()));
        } else {
            result.error(LiveChatUtil.getString(failure.getCode()), failure.getMessage(), null);
        }
    }
}
