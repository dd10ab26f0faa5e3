// Stand-in for Firebase measurement's app metadata parcel (zzr): the app and package ids.
package telemetry;

/** The app an event belongs to. */
public class AppMetadata {
    public final String appId;
    public final String packageName;

    public AppMetadata(String appId, String packageName) {
        this.appId = appId;
        this.packageName = packageName;
    }
}
