// Stand-in for Crashlytics' report with its session id (CrashlyticsReportWithSessionId).
package reports;

/** A crash report. */
public class CrashReport {
    public final String reportId;

    public CrashReport(String reportId) {
        this.reportId = reportId;
    }
}
