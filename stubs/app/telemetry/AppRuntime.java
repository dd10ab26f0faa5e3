// Stand-in for Firebase measurement's runtime (zzic): the components it holds and its checks that a component is set up.
package app.telemetry;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import telemetry.DiagnosticLogger;

/** The measurement runtime's components. */
public class AppRuntime {
    public final AppLogger logger = new AppLogger();
    public final DiagnosticLogger diagnostics = new DiagnosticLogger();
    public final SessionPrefs prefs = new SessionPrefs();
    public final SessionPrefs sessionPrefs = prefs;
    public final AnalyticsEventLogger eventLogger = new AnalyticsEventLogger();
    public final EventParams eventParams = new EventParams();
    public final Clock clock = DefaultClock.getInstance();
    public final TaskScheduler scheduler = new TaskScheduler();
    public final Settings settings = new Settings();
    public boolean enabled = true;
    private final SessionHelper sessionHelper = new SessionHelper();

    public static void checkInitialized(Object component) {
        requireSet(component);
    }

    public static void checkComponent(Object component) {
        requireSet(component);
    }

    public static void checkService(Object component) {
        requireSet(component);
    }

    public static void ensureInitialized(Object component) {
        requireSet(component);
    }

    public static void ensureLoggerReady(Object component) {
        requireSet(component);
    }

    public static void ensureActive(Object component) {
        requireSet(component);
    }

    private static void requireSet(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SessionHelper getSessionHelper() {
        return sessionHelper;
    }

    /** The measurement settings: a feature is as its flag's default (the stand-in has no app settings). */
    public static class Settings {
        public boolean isEnabled(String appId, FeatureFlags flag) {
            return flag.defaultValue;
        }
    }

    /** Hears that the measurement session ran out. */
    public static class SessionHelper {
        public void onSessionExpired() {
        }
    }
}
