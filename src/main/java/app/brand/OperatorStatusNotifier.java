package app.brand;

import audio.playback.CallState;

import com.zoho.livechat.android.utils.LiveChatUtil;

/**
 * Fires the {@code "OPERATOR_ONLINE"} / {@code "OPERATOR_OFFLINE"} SalesIQ listener
 * event when the operator online state differs from the last one reported, then
 * stores the new state.
 */
public final class OperatorStatusNotifier implements Runnable {
    public final boolean online;

    public OperatorStatusNotifier(boolean online) {
        this.online = online;
    }

    @Override
    public final void run() {
        Boolean last = CallState.lastOnline;
        // A null last state means nothing has been reported yet, so the very first run always
        // fires an event.
        if (last == null || !xo.a_2.g(online, CallState.lastOnline)) {
            // first event ever -> post; OR value flipped -> post.
            if (online) {
                LiveChatUtil.triggerSalesIQListener("OPERATOR_ONLINE", null, null);
            } else {
                LiveChatUtil.triggerSalesIQListener("OPERATOR_OFFLINE", null, null);
            }
            // Written only after the listener call returns, so a throwing listener leaves the old
            // state and the next run fires again.
            CallState.lastOnline = online;
        }
        // else (online == last non-null): same value -> silently no-op.
    }
}
