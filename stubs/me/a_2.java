// Stand-in for the OneSignal SDK's debug manager (the push library is not served here): keeps the
// log level and the level from which messages show as alerts.
package me;

import le.d_2;

public final class a_2 {
    public d_2 logLevel = d_2.WARN;
    public d_2 alertLevel = d_2.NONE;

    public void setLogLevel(d_2 level) {
        logLevel = level;
    }

    public void setAlertLevel(d_2 level) {
        alertLevel = level;
    }
}
