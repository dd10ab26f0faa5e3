// Stand-in for Firebase measurement's queued batch (zzpd): only its destination is read.
package telemetry;

/** A batch waiting in the upload queue. */
public class QueuedBatch {
    public final String destination;

    public QueuedBatch(String destination) {
        this.destination = destination;
    }
}
