// Stand-in for a media library's renderer event record (only handed to its dispatcher).
package records;

public final class EventData {
}
