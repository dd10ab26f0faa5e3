// Stand-in for media3's network type observer: it keeps the network type the connectivity broadcast gave.
package network;

/** The device's network type (media3's C.NETWORK_TYPE_* values). */
public class NetworkTypeMonitor {
    public int networkType;

    public static void updateNetworkType(NetworkTypeMonitor monitor, int networkType) {
        monitor.networkType = networkType;
    }
}
