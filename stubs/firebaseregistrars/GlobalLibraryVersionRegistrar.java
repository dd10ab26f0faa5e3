// Stand-in for Firebase's global library version registry (its instance and constructor are private in the served
// firebase-common).
package firebaseregistrars;

public class GlobalLibraryVersionRegistrar {
    public static volatile GlobalLibraryVersionRegistrar INSTANCE;
}
