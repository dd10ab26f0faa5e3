package app.chat.ui;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import toast.ToastHelper;

/**
 * The pre-chat form screen's one-argument callbacks by kind: 3 hears a failed send (the form's
 * loading and pending send cleared, the failure shown), 4 tests a department against the
 * department of the chat the form is for.
 */
public final class ChatErrorCallback implements Function1 {
    public final int kind;
    public final SendFileTask host;

    public ChatErrorCallback(SendFileTask host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        if (kind == 4) {
            String departmentId = host.chat != null ? host.chat.getDeptid() : null;
            return departmentId != null && departmentId.equals(((Channel.Department) obj).getId());
        }
        if (host.isActive()) {
            host.pendingSend = false;
            host.finishLoading();
            host.setLoading(false);
            ToastHelper.show(R.string.mobilisten_general_failure_error, 0);
        }
        return Unit.INSTANCE;
    }
}
