// Stand-in for Crashlytics' user metadata: the user id and the store it is written to.
package profile;

public final class UserProfileSync {
    public Object userIdRef;
    public Object store;
}
