package tracking;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.List;

import actions.TrackingAction;
import coroutines.TaskScope;

/**
 * Visitor-tracking events waiting for the tracking connection: each action with the visitor's
 * language and the page it happened on, in the order sent. The tracking connection takes them
 * with {@link #drain()}.
 */
public final class TrackingEvents {
    public static final TaskScope scope = new TaskScope();
    private static final List<Object[]> pending = new ArrayList<>();

    private TrackingEvents() {
    }

    public static void send(TrackingAction action, String language, String pageTitle) {
        synchronized (pending) {
            pending.add(new Object[]{action, language, pageTitle});
        }
        LiveChatUtil.log("Tracking | " + action.key + " | " + pageTitle);
    }

    /** The events not yet taken, oldest first; they are removed. */
    public static List<Object[]> drain() {
        synchronized (pending) {
            List<Object[]> events = new ArrayList<>(pending);
            pending.clear();
            return events;
        }
    }
}
