package chatapi;

import com.zoho.salesiqembed.android.tracking.UTSUtil;

import lifecycle.ApplicationManager;

/**
 * The visitor-tracking connection's reconnect, run on the SDK's executor once the network is back
 * (TrackingEventHandler). Its argument is the tracking session it reconnects; null for the
 * current one.
 */
public final class ChatClickListener implements Runnable {
    public final Object session;

    public ChatClickListener(Object session) {
        this.session = session;
    }

    @Override
    public void run() {
        UTSUtil.connectToUTS(ApplicationManager.application);
    }
}
