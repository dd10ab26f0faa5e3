// Stand-in for the Firebase core Flutter plugin's app registry: its context and the auth domains by app name.
package firebasecore;

import android.content.Context;

import java.util.HashMap;

public final class FirebaseAppRegistry {
    public static final HashMap customAuthDomains = new HashMap();
    public Context context;
}
