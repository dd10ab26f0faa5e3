package livechat.channel.messages;

import android.content.Context;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.provider.MobilistenInitProvider;

import appcontext.AppContextHolder;

/**
 * ChannelResponses
 *
 * Resolves the offline response messages of a channel for chats and calls.
 * The channel's own response is used when it is not empty, otherwise the
 * localized string resource is used as fallback.
 */
public abstract class ChannelResponses {

    /**
     * Get the response message shown when the department's chat is offline.
     *
     * Priority:
     * 1. Channel → Chat → AgentsOffline → Response
     * 2. Fallback → App localized string resource
     *
     * @param channel Channel the visitor is trying to chat with.
     * @return Offline message to display (never null, at least empty string)
     */
    public static final String getChatOfflineResponse(Channel channel) {
        // Starts as null so that a missing application context ends in "" rather than null.
        String fallback = null;
        String response;
        if (channel != null) {
            Channel.Chat chat = channel.getChat();
            if (chat != null) {
                Channel.Chat.AgentsOffline agentsOffline = chat.getAgentsOffline();
                if (agentsOffline != null) {
                    // An empty response from the channel counts the same as a missing one and
                    // falls through to the string resource.
                    response = agentsOffline.getResponse();
                    // pick the channel's response if not empty
                    if (response != null && response.length() > 0) {
                        return response;
                    }
                }
            }
        }
        AppContextHolder holder = MobilistenInitProvider.W;
        // The context can be null, and then no resource is read and the method returns "".
        Context context = AppContextHolder.getApplication();
        if (context != null) {
            fallback = context.getString(R.string.siq_info_department_chat_status_offline_response_message);
        }
        // fallback if context is null
        return fallback == null ? "" : fallback;
    }

    /**
     * Get the response message shown when the department's call agents are offline.
     *
     * Priority:
     * 1. Channel → CallConfigurations → Messages → OfflineResponse
     * 2. Fallback → App localized string resource
     *
     * @param channel Channel the visitor is trying to call into.
     * @return Offline message to display (never null, at least empty string)
     */
    public static final String getCallOfflineResponse(Channel channel) {
        // Follows the same rule as getChatOfflineResponse, but reads the call configuration's
        // messages and a different string resource.
        String fallback = null;
        String offlineResponse;
        if (channel != null) {
            Channel.CallConfigurations callConfigurations = channel.getCallConfigurations();
            if (callConfigurations != null) {
                Channel.CallConfigurations.Messages messages = callConfigurations.getMessages();
                if (messages != null) {
                    offlineResponse = messages.getOfflineResponse();
                    // A null or zero-length offline response is skipped in favour of the localized
                    // fallback.
                    if (offlineResponse != null && offlineResponse.length() > 0) {
                        return offlineResponse;
                    }
                }
            }
        }
        AppContextHolder holder = MobilistenInitProvider.W;
        Context context = AppContextHolder.getApplication();
        if (context != null) {
            fallback = context.getString(R.string.siq_info_department_call_status_offline_response_message);
        }
        return fallback == null ? "" : fallback;
    }
}
