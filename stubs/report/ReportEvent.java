// Stand-in for library code R8 merged into the plugin dispatcher: a Crashlytics report event.
package report;

public class ReportEvent {
}
