// Stand-in for the Firebase core Flutter plugin's initialised-app message to Dart.
package firebasecore;

public final class FirebaseAppResult {
}
