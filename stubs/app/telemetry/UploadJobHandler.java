// Stand-in for the measurement library's upload job callbacks.
package app.telemetry;

import android.app.job.JobParameters;

public interface UploadJobHandler {
    void onJobFinished(JobParameters parameters);
}
