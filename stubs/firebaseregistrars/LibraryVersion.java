// Stand-in for Firebase's library version entry (package-private in the served firebase-common).
package firebaseregistrars;

public class LibraryVersion {
}
