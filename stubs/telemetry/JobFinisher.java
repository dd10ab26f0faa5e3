// Stand-in for Firebase measurement's job service callback (zzmu): finishes a job.
package telemetry;

import android.app.job.JobParameters;

/** Finishes a scheduled job. */
public interface JobFinisher {
    void finishJob(JobParameters parameters);
}
