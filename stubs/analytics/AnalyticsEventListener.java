// Stand-in for the crash reporter's analytics event receiver: each analytics event as a breadcrumb.
package analytics;

import android.os.Bundle;

public interface AnalyticsEventListener {
    void logBreadcrumb(String name, Bundle bundle);
}
