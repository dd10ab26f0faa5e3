/*
 * Coroutine block run for the toggle FAB's base button. create copies the captured host and flag
 * into a fresh block for each start, invoke starts it with the given continuation, and
 * invokeSuspend hands the host the inverse of its toggle state's visibility.
 */
package fab;

import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** A tap on the toggle's base button: opens the toggle when it is closed and closes it when open. */
public final class FabToggleBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MobilistenToggleFAB host;
    public final boolean fromTap;

    public FabToggleBlock(MobilistenToggleFAB host, boolean fromTap, Continuation continuation) {
        super(2, continuation);
        this.host = host;
        this.fromTap = fromTap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FabToggleBlock(host, fromTap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FabToggleBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.c_2.G1(obj);
        // Visibility is read when the block runs, not when it is created, so a stored false gives
        // true and a stored true gives false.
        host.w(!host.toggleState.isVisible, null);
        return Unit.INSTANCE;
    }
}
