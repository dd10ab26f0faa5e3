package app.telemetry;

import android.app.job.JobParameters;

/** Stand-in for the measurement library's upload job callbacks. */
public interface UploadJobHandler {
    void onJobFinished(JobParameters parameters);
}
