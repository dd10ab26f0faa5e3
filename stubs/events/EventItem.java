package events;

/** Stand-in for a media library's renderer event (only handed to its dispatcher). */
public final class EventItem {
}
