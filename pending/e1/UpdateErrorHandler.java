package e1;

import ip.ChatJobCompletion;
import ip.ChatJobState;
import mo.Unit;
import xo.Intrinsics;
import yo.SuspendFunction2;
import zo.Lambda;

import java.util.concurrent.CancellationException;

/**
 * Shared stateless handler that completes a pending update's job with an error.
 */
public final class UpdateErrorHandler extends Lambda implements SuspendFunction2 {
    public static final UpdateErrorHandler INSTANCE = new UpdateErrorHandler(2);

    @Override // yo.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Throwable cancellationException;
        UpdateMessage updateMessage = (UpdateMessage) obj;
        Throwable th = (Throwable) obj2;
        Intrinsics.checkNotNullParameter(updateMessage, "msg");
        // A null cause is replaced with a CancellationException, so the waiting job still
        // completes with an error rather than normally.
        if (th == null) {
            cancellationException = new CancellationException("DataStore scope was cancelled before updateData could complete");
        } else {
            cancellationException = th;
        }
        ChatJobState chatJobState = (ChatJobState) updateMessage.job;
        chatJobState.complete(new ChatJobCompletion(cancellationException, false));
        return Unit.INSTANCE;
    }

    public UpdateErrorHandler(int i) {
        super(i);
    }
}
