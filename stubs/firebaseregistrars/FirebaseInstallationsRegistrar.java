// Stand-in for Firebase's installations registrar, whose component factory the served library keeps private.
package firebaseregistrars;

import com.google.firebase.components.ComponentContainer;

public final class FirebaseInstallationsRegistrar {
    public static Object a(ComponentContainer container) {
        throw new UnsupportedOperationException("not in the build");
    }
}
