// Stand-in for Firebase's sessions registrar, whose component factories the served library keeps private.
package firebaseregistrars;

import com.google.firebase.components.ComponentContainer;

public final class FirebaseSessionsRegistrar {
    public static Object a(ComponentContainer container) {
        throw new UnsupportedOperationException("not in the build");
    }

    public static Object b(ComponentContainer container) {
        throw new UnsupportedOperationException("not in the build");
    }
}
