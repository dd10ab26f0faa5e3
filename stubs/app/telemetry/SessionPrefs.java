// Stand-in for Firebase measurement's stored state (zzha): consent, the cached app instance id and the session values.
package app.telemetry;

import telemetry.ConsentType;

/** The measurement's stored values, kept in memory here. */
public class SessionPrefs {
    /** A session counts as timed out after this long without activity. */
    public static final long SESSION_TIMEOUT_MILLIS = 30 * 60 * 1000L;

    public final Value<String> instanceIdCache = new Value<>(null);
    public final Value<Boolean> sessionPending = new Value<>(false);
    public final Value<Long> lastActiveTime = new Value<>(0L);
    public final Value<Long> sessionId = new Value<>(0L);
    public final Value<String> referrer = new Value<>(null);
    public final Consent consent = new Consent();

    public Consent getConsent() {
        return consent;
    }

    public boolean isSessionTimedOut(long time) {
        return time - lastActiveTime.get() > SESSION_TIMEOUT_MILLIS;
    }

    /** One stored value. */
    public static final class Value<T> {
        private volatile T value;

        public Value(T initial) {
            value = initial;
        }

        public T get() {
            return value;
        }

        public void set(T newValue) {
            value = newValue;
        }

        public void store(T newValue) {
            value = newValue;
        }
    }

    /** The consent the app gave, by type; all granted unless denied. */
    public static final class Consent {
        public final java.util.EnumSet<ConsentType> denied = java.util.EnumSet.noneOf(ConsentType.class);

        public boolean isGranted(ConsentType type) {
            return !denied.contains(type);
        }
    }
}
