// Stand-in for the OneSignal SDK's LogLevel (the push library is not served here).
package le;

public enum d_2 {
    NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE;

    /** The level of that number, 0 (NONE) to 6 (VERBOSE). */
    public static d_2 fromInt(int value) {
        return values()[value];
    }
}
