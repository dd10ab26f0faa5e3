// Stand-in for the Firebase Analytics Flutter plugin's holder of the analytics instance.
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsWrapper {
    public FirebaseAnalytics analytics;
}
