package analytics;

import android.os.Bundle;

/** Stand-in for the crash reporter's analytics event receiver: each analytics event as a breadcrumb. */
public interface AnalyticsEventListener {
    void logBreadcrumb(String name, Bundle bundle);
}
