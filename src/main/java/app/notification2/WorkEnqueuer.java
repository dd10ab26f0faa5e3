/*
 * Single-method contract for beginning work enqueueing on a context, optionally immediately.
 */
package app.notification2;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface WorkEnqueuer {
    void beginEnqueueingWork(@NotNull Context context, boolean immediately);
}
