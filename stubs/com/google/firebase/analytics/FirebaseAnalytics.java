// Stand-in for Firebase Analytics (not served here): its measurement client.
package com.google.firebase.analytics;

import com.google.android.gms.internal.measurement.q1_2;

public final class FirebaseAnalytics {
    public final q1_2 a = new q1_2();
}
