// Stand-in for the crash reporter's report controller: its sender, its config's executor and the
// task completed once cached reports are handled.
package crashreport;

import java.util.concurrent.Executor;

public class ReportController {
    public Sender reportSender;
    public Config config;
    public Completion reportsTask;

    /** Sends the cached reports. */
    public interface Sender {
        void sendReports(Executor executor, Object settings);
    }

    /** The controller's settings. */
    public static final class Config {
        public Executor executor;
    }

    /** Completed once. */
    public interface Completion {
        void complete(Object value);
    }

    public static void prepare(ReportController controller) {
    }
}
