// Stand-in for library code R8 merged into the plugin dispatcher: a Crashlytics report.
package common;

public class ReportPayload {
}
