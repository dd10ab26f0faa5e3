package app.calls;

import com.zoho.livechat.android.modules.calls.data.model.MediaResponse;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;
import java.util.Map;

/**
 * Takes the pushes of calls (group siq_call): the call named in the push's addInfo is read again
 * from the chat server and its chat refreshed, so the screens show the operator's invite, miss or
 * cancel.
 */
public final class CallPushHandler {
    private static final CallPushHandler INSTANCE = new CallPushHandler();

    private CallPushHandler() {
    }

    public static CallPushHandler getInstance() {
        return INSTANCE;
    }

    /** Hands a call push's state to the call's view model (in the background). */
    public void handle(Map data, boolean fromForeground) {
        Hashtable info = (Hashtable) com.bumptech.glide.c_2.N0((String) data.get("addInfo"));
        if (info == null) {
            return;
        }
        String conversationId = LiveChatUtil.getString(info.get("conversation_id"));
        String operation = LiveChatUtil.getString(data.get("operation"));
        new MediaViewModel().onCallState(new MediaResponse(null, operation, null, conversationId));
    }
}
