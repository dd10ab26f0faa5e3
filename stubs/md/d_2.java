// Stand-in for the OneSignal SDK's entry object (the push library is not served here): the one
// instance, with its debug, location and session managers.
package md;

import android.content.Context;

import com.onesignal.location.LocationManager;

public final class d_2 {
    private static final d_2 INSTANCE = new d_2();

    /** The context the SDK was started with (an activity where permissions are asked); null before. */
    public Context context;

    private final me.a_2 debug = new me.a_2();
    private final LocationManager location = new LocationManager(this);
    private final com.onesignal.session.internal.d_2 session = new com.onesignal.session.internal.d_2();

    public static d_2 c() {
        return INSTANCE;
    }

    /** Starts the SDK on a context. */
    public static void initWithContext(Context context) {
        INSTANCE.context = context;
    }

    public me.a_2 getDebug() {
        return debug;
    }

    public LocationManager getLocation() {
        return location;
    }

    public com.onesignal.session.internal.d_2 getSession() {
        return session;
    }
}
