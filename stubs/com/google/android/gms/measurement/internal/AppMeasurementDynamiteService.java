package com.google.android.gms.measurement.internal;

import app.telemetry.MeasurementRuntime;

/** Stand-in for the measurement library's dynamite service: the runtime it logs through. */
public class AppMeasurementDynamiteService {
    public MeasurementRuntime W;
}
