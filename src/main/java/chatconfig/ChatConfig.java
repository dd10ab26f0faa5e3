package chatconfig;

import com.zoho.livechat.android.modules.core.domain.entities.Channel;

import app.di.ServiceLocator;

/** The chat settings the conversation list reads from the app's channel. */
public final class ChatConfig {
    private ChatConfig() {
    }

    /** Whether the channel keeps waiting visitors in a numbered queue. */
    public static boolean isQueueEnabled() {
        Channel channel = ServiceLocator.getChannel();
        return channel != null && channel.getChatWaitingQueue() != null
                && Boolean.TRUE.equals(channel.getChatWaitingQueue().getEnabled());
    }
}
