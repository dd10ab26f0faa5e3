// Stand-in for Firebase measurement's service (zzjc): it reaches the upload controller through W.
package com.google.android.gms.measurement.internal;

import app.telemetry.SessionState;

/** The measurement service. */
public class zzjc {
    public final SessionState W;

    public zzjc(SessionState controller) {
        this.W = controller;
    }
}
