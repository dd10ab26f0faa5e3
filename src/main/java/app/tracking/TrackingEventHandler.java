/*
 * Property-change listener that reacts to three keys, matched ignoring case. Library property
 * changes connect tracking when it is enabled and the app passes three checks, or disconnect it
 * when tracking is off. Network changes either queue a reconnect task or stop reconnecting. Path
 * changes update the tracked page title. Other keys are ignored.
 */
package app.tracking;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.android.tracking.TrackingHelper;
import com.zoho.salesiqembed.android.tracking.UTSAdapter;
import com.zoho.salesiqembed.android.tracking.UTSUtil;

import chatapi.ChatClickListener;

import prefs.ChatPreferences;

import java.io.Serializable;

import lifecycle.ApplicationManager;
import core.PropertyChangeListener;

import audio.playback.CallState;

public final class TrackingEventHandler implements PropertyChangeListener {
    @Override
    public final void onPropertyChanged(Serializable serializable, String key) {
        if (key.equalsIgnoreCase("libraryproperties")) {
            if (UTSUtil.isTrackingEnabled()) {
                // If tracking is enabled but a check fails, nothing happens: no connection is
                // opened and none is closed.
                if (LiveChatUtil.isSupportedVersion() && LiveChatUtil.isEmbedAllowed() && LiveChatUtil.isAppEnabled()) {
                    ZohoLiveChat.getApplicationManager();
                    UTSUtil.connectToUTS(ApplicationManager.application);
                    return;
                }
                return;
            }
            UTSAdapter.disconnect();
        } else if (key.equalsIgnoreCase("networkstatus")) {
            // For this key the value must be a Boolean, or the cast throws ClassCastException.
            if (((Boolean) serializable).booleanValue()) {
                if (ChatPreferences.isForeground && UTSAdapter.getConnStatus() == UTSAdapter.Status.DISCONNECTED && CallState.initCompleted) {
                    LiveChatUtil.submitTaskToExecutorServiceSafely(new ChatClickListener(null));
                }
            } else if (!ChatPreferences.isForeground) {
                UTSAdapter.setNoReconnect();
            }
        } else if (key.equalsIgnoreCase("uts_path")) {
            // Exceptions from the title update are logged and not passed to the caller.
            try {
                TrackingHelper.updatePageTitle(LiveChatUtil.getString(serializable));
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
        }
    }
}
