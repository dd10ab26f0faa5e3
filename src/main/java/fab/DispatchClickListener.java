/*
 * Routes a click on one of the toggle FAB's buttons, chosen by kind: 0 for the base button, 1 for
 * the call button and any other value for the conversation button. Kind 1 and the other kinds
 * forward the click to the owner's matching listener. The base button either starts the toggle
 * coroutine or forwards the click, depending on the owner's toggle state.
 */
package fab;

import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;
import android.view.View;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import scope.AppScope;
import util.CommonUtils;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final MobilistenToggleFAB owner;

    public DispatchClickListener(MobilistenToggleFAB mobilistenToggleFab, int i) {
        this.kind = i;
        this.owner = mobilistenToggleFab;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        MobilistenToggleFAB mobilistenToggleFab = this.owner;
        switch (i) {
            case 0:
                CommonUtils.checkParameter(mobilistenToggleFab, "this$0");
                // While toggling is enabled, the click launches FabToggleBlock on AppScope and
                // returns at once, because launch does not wait for the block; otherwise
                // onBaseFabClick receives the click.
                if (mobilistenToggleFab.toggleState.isEnabled) {
                    // Mask 3 leaves context and start mode at their defaults.
                    BuildersKt.launch(AppScope.instance, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FabToggleBlock(mobilistenToggleFab, true, null));
                } else {
                    View.OnClickListener onBaseFabClick = mobilistenToggleFab.onBaseFabClick;
                    if (onBaseFabClick != null) {
                        onBaseFabClick.onClick(view);
                    }
                }
                return;
            case 1:
                CommonUtils.checkParameter(mobilistenToggleFab, "this$0");
                View.OnClickListener onFabCallClick = mobilistenToggleFab.onFabCallClick;
                // A null listener means nothing is registered, so the click is dropped without any
                // effect; the conversation branch below behaves the same way.
                if (onFabCallClick == null) {
                    return;
                }
                onFabCallClick.onClick(view);
                return;
            default:
                CommonUtils.checkParameter(mobilistenToggleFab, "this$0");
                View.OnClickListener onFabConversationClick = mobilistenToggleFab.onFabConversationClick;
                if (onFabConversationClick == null) {
                    return;
                }
                onFabConversationClick.onClick(view);
                return;
        }
    }
}
