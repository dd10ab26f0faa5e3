package records;

/** Stand-in for a media library's renderer event record (only handed to its dispatcher). */
public final class EventData {
}
