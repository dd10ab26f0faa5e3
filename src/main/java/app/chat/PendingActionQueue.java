/*
 * Holds a single static list shared process-wide, with no synchronization.
 */
package app.chat;

import java.util.ArrayList;

public abstract class PendingActionQueue {
    public static final ArrayList actions = new ArrayList();
}
