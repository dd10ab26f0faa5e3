/*
 * No-argument callback that passes its stored index and fragment to the static
 * ChatFragment.highlightMessage each time it is invoked, then returns Unit to meet the Function0
 * contract.
 */
package app.chat4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvokeChatAction extends Lambda implements Function0 {

    public final int index;
    public final ChatFragment viewModel;

    public InvokeChatAction(int i, ChatFragment chatFragment) {
        super(0);
        this.index = i;
        this.viewModel = chatFragment;
    }

    @Override
    public final Object invoke() {
        ChatFragment.highlightMessage(this.index, this.viewModel);
        return Unit.INSTANCE;
    }
}
