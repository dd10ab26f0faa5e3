// Stand-in for the measurement library's service connection callbacks (its R8-merged class): it
// hands connection events on to the client that owns it.
package app.telemetry;

public final class ServiceConnectionHandler {
    public ServiceClient client;
}
