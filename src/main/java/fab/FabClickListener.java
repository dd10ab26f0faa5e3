/*
 * Forwards a click on the toggle FAB to one of the owner's two listeners, chosen by kind. Kind 0
 * decides at click time from the owner's actionType. Kind 1 always goes to the call listener, and
 * any other kind goes to the conversation listener.
 */
package fab;

import android.view.View;

import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;

import util.CommonUtils;

public final class FabClickListener implements View.OnClickListener {
    public final int kind;
    public final MobilistenToggleFAB fab;

    public FabClickListener(MobilistenToggleFAB mobilistenToggleFAB, int i) {
        this.kind = i;
        this.fab = mobilistenToggleFAB;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        MobilistenToggleFAB mobilistenToggleFAB = this.fab;
        switch (i) {
            case 0:
                CommonUtils.checkParameter(mobilistenToggleFAB, "this$0");
                // Only FabActionType.Call goes to onFabCallClick; Chat, CreateChat, Support and a
                // null actionType all fall through to onFabConversationClick.
                if (mobilistenToggleFAB.actionType == FabActionType.Call) {
                    View.OnClickListener callClickListener = mobilistenToggleFAB.onFabCallClick;
                    // Every branch returns without action when its listener is null, so a listener
                    // that is not set swallows the click.
                    if (callClickListener != null) {
                        callClickListener.onClick(view);
                        return;
                    }
                    return;
                }
                View.OnClickListener chatClickListener = mobilistenToggleFAB.onFabConversationClick;
                if (chatClickListener != null) {
                    chatClickListener.onClick(view);
                    return;
                }
                return;
            case 1:
                CommonUtils.checkParameter(mobilistenToggleFAB, "this$0");
                View.OnClickListener callOnlyClickListener = mobilistenToggleFAB.onFabCallClick;
                if (callOnlyClickListener != null) {
                    callOnlyClickListener.onClick(view);
                    return;
                }
                return;
            default:
                CommonUtils.checkParameter(mobilistenToggleFAB, "this$0");
                View.OnClickListener chatOnlyClickListener = mobilistenToggleFAB.onFabConversationClick;
                if (chatOnlyClickListener != null) {
                    chatOnlyClickListener.onClick(view);
                    return;
                }
                return;
        }
    }
}
