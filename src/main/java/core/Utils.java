package core;

/**
 * SDK-wide holders: the tracking handler (app.tracking.TrackingEventHandler once the SDK has
 * started tracking) that hears the library properties when initialisation completes.
 */
public final class Utils {
    public static volatile PropertyChangeListener trackingHandler;
}
