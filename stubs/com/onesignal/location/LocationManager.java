// Stand-in for the OneSignal SDK's location manager (the push library is not served here): asks
// Android for the location permission and keeps whether the location is shared.
package com.onesignal.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.coroutines.Continuation;

public final class LocationManager {
    public static final int PERMISSION_REQUEST_CODE = 2;

    private final md.d_2 sdk;
    private boolean shared;

    public LocationManager(md.d_2 sdk) {
        this.sdk = sdk;
    }

    /** Asks for fine location through the activity when not granted yet; whether it is granted now. */
    public Object requestPermission(Continuation<? super Boolean> continuation) {
        Context context = sdk.context;
        if (context == null) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
        }
        return false;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean isShared() {
        return shared;
    }
}
