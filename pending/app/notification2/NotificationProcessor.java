/*
 * Declares two suspending steps, each taking a Kotlin continuation and returning Object: one for a
 * whole processing pass, one for a single payload with its id.
 */
package app.notification2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import notification.NotificationPayload;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NotificationProcessor {
    @Nullable
    Object process(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object processNotification(@NotNull NotificationPayload notification, int notificationId, @NotNull Continuation<? super Unit> continuation);
}
