// Stand-in for Firebase's user-agent publisher (its constructor is package-private in the served firebase-common).
package firebaseregistrars;

import java.util.Set;

public class DefaultUserAgentPublisher {
    public final Set versions;
    public final GlobalLibraryVersionRegistrar registrar;

    public DefaultUserAgentPublisher(Set versions, GlobalLibraryVersionRegistrar registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }
}
