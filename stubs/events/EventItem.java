// Stand-in for a media library's renderer event (only handed to its dispatcher).
package events;

public final class EventItem {
}
