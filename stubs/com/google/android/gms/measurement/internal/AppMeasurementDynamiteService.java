// Stand-in for the measurement library's dynamite service: the runtime it logs through.
package com.google.android.gms.measurement.internal;

import app.telemetry.MeasurementRuntime;

public class AppMeasurementDynamiteService {
    public MeasurementRuntime W;
}
