package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.utils.LiveChatUtil;

import lifecycle.ApplicationManager;
import network.FetchNetwork;
import wmsconnector.WmsConnector;

/**
 * Hears the device's connectivity changes: the SDK's screens are told ("networkstatus"), and once
 * the network is back the real-time channel of an initialised SDK is opened again.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent status = new Intent("receivelivechat");
        status.putExtra("message", "networkstatus");
        LocalBroadcastManager.getInstance(context).sendBroadcast(status);
        core.PropertyChangeListener tracking = core.Utils.trackingHandler;
        if (tracking != null) {
            tracking.onPropertyChanged(FetchNetwork.isConnected(), "networkstatus");
        }
        if (FetchNetwork.isConnected() && ApplicationManager.isInitialised && !WmsConnector.isConnected()) {
            LiveChatUtil.submitTaskToExecutorServiceSafely(WmsConnector::connect);
        }
    }
}
