// Stand-in for the Firebase core Flutter plugin's options message from Dart.
package firebasecore;

public final class FirebaseOptionsHolder {
    public String apiKey;
    public String applicationId;
    public String databaseUrl;
    public String trackingId;
    public String messagingSenderId;
    public String storageBucket;
    public String projectId;
    public String authDomain;
}
