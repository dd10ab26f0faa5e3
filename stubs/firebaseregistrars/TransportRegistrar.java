// Stand-in for Firebase's data transport registrar, whose component factories the served library keeps private.
package firebaseregistrars;

import com.google.firebase.components.ComponentContainer;

public final class TransportRegistrar {
    public static Object a(ComponentContainer container) {
        throw new UnsupportedOperationException("not in the build");
    }

    public static Object b(ComponentContainer container) {
        throw new UnsupportedOperationException("not in the build");
    }

    public static Object c(ComponentContainer container) {
        throw new UnsupportedOperationException("not in the build");
    }
}
