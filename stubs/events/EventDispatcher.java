// Stand-in for a media library's renderer event dispatcher: the listener that hears its events.
package events;

import records.EventData;

public class EventDispatcher {
    public Listener listener;

    /** Hears the dispatched events. */
    public interface Listener {
        void onEvent(Object event);
    }

    public void dispatchEvent(EventItem item) {
        if (listener != null) {
            listener.onEvent(item);
        }
    }

    public void dispatchRecord(EventData data) {
        if (listener != null) {
            listener.onEvent(data);
        }
    }
}
