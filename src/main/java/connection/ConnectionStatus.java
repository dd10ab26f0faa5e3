package connection;

/**
 * The states of the real-time channel that the chat screen's connection bar shows.
 */
public enum ConnectionStatus {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
