// Stand-in for Firebase measurement's upload status parcel (zzoo): the row, the client's upload status and the row to release next.
package telemetry;

/** What a client upload of a queued batch came to. */
public class BatchUploadResult {
    public final long rowId;
    public final int status;
    public final long retryDelay;

    public BatchUploadResult(long rowId, int status, long retryDelay) {
        this.rowId = rowId;
        this.status = status;
        this.retryDelay = retryDelay;
    }
}
