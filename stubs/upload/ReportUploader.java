// Stand-in for Crashlytics' report queue (ReportQueue): sends a report and paces the next one.
package upload;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicInteger;

import reports.CrashReport;

/** Sends crash reports at a limited rate. */
public class ReportUploader {
    public final Holder failureCounter = new Holder(new AtomicInteger());
    public double ratePerMinute = 1;
    public double backoffBase = 2;
    public int step;

    public void send(CrashReport report, TaskCompletionSource completion) {
        completion.trySetResult(report);
    }

    public int currentStep() {
        return step;
    }

    /** Holds a value. */
    public static class Holder {
        public final Object value;

        public Holder(Object value) {
            this.value = value;
        }
    }
}
