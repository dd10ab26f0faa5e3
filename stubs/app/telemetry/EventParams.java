// Stand-in for Firebase measurement's event parameter helper (zzpo): builds event parameters and hands results to a remote sink.
package app.telemetry;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.o0_2;

/** Event parameters and result delivery. */
public class EventParams {
    public Bundle buildParams(String eventName, Bundle params, String origin, boolean checkNames) {
        return params != null ? new Bundle(params) : new Bundle();
    }

    public void deliverResult(String value, o0_2 sink) {
        Bundle bundle = new Bundle();
        bundle.putString("r", value);
        sink.deliver(bundle);
    }
}
