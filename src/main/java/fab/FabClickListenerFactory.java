/*
 * Supplies a FabClickListener for the toggle FAB when invoked as a no-argument function, turning
 * its own kind into the listener's kind.
 */
package fab;

import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FabClickListenerFactory extends Lambda implements Function0 {
    public final int kind;
    public final MobilistenToggleFAB fab;

    public FabClickListenerFactory(MobilistenToggleFAB mobilistenToggleFAB, int i) {
        super(0);
        this.kind = i;
        this.fab = mobilistenToggleFAB;
    }

    @Override
    public final Object invoke() {
        MobilistenToggleFAB mobilistenToggleFAB = this.fab;
        // The inner switch is the same in both outer branches, so only kind matters. Kind 0 gives
        // a call-only listener (kind 1), and every other kind gives a conversation-only listener
        // (kind 2). The actionType-driven kind 0 listener is never produced here.
        switch (this.kind) {
            case 0:
                switch (this.kind) {
                    case 0:
                        return new FabClickListener(mobilistenToggleFAB, 1);
                    default:
                        return new FabClickListener(mobilistenToggleFAB, 2);
                }
            default:
                switch (this.kind) {
                    case 0:
                        return new FabClickListener(mobilistenToggleFAB, 1);
                    default:
                        return new FabClickListener(mobilistenToggleFAB, 2);
                }
        }
    }
}
