/*
 * Two-argument handler that fails a pending update: given an UpdateMessage and a cause, it
 * completes the message's deferred job exceptionally. It is shared through the INSTANCE singleton.
 */
package e1;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupport;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.CancellationException;

public final class UpdateErrorHandler extends Lambda implements Function2 {
    public static final UpdateErrorHandler INSTANCE = new UpdateErrorHandler(2);

    @Override // yo.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Throwable cancellationException;
        UpdateMessage updateMessage = (UpdateMessage) obj;
        Throwable th = (Throwable) obj2;
        Intrinsics.checkNotNullParameter(updateMessage, "msg");
        // A null cause means the scope ended without an error, so a CancellationException with a
        // fixed message takes its place.
        if (th == null) {
            cancellationException = new CancellationException("DataStore scope was cancelled before updateData could complete");
        } else {
            cancellationException = th;
        }
        JobSupport chatJobState = (JobSupport) updateMessage.job;
        // The job must be a JobSupport; false is passed as the handled state of the exception.
        chatJobState.makeCompleting$kotlinx_coroutines_core(new CompletedExceptionally(cancellationException, false));
        return Unit.INSTANCE;
    }

    public UpdateErrorHandler(int i) {
        super(i);
    }
}
