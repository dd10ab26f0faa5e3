package connection;

import wmsconnector.WmsConnector;

/**
 * The real-time channel's state as the screens read it: set from the connector whenever a screen
 * refreshes its connection bar.
 */
public final class ConnectionState {
    public static volatile ConnectionStatus status = ConnectionStatus.DISCONNECTED;

    private ConnectionState() {
    }

    /** Reads the connector's state into {@link #status} and returns it. */
    public static ConnectionStatus update() {
        if (WmsConnector.isConnected()) {
            status = ConnectionStatus.CONNECTED;
        } else if (WmsConnector.isActive()) {
            status = ConnectionStatus.CONNECTING;
        } else {
            status = ConnectionStatus.DISCONNECTED;
        }
        return status;
    }
}
