// Stand-in for library code R8 merged into the plugin dispatcher: Crashlytics' event encoder.
package encoding;

public final class EventEncoding {
    public static final com.google.android.gms.internal.measurement.f_2 encoder =
            new com.google.android.gms.internal.measurement.f_2();
}
