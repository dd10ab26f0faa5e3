/*
 * Converts a SalesIQ notification payload into a map. The converted payload goes under "payload",
 * and a "type" of "chat", "visitorHistory" or "endChatDetails" is chosen by the payload's subtype.
 */
package com.belvovia.plugin;

import com.zoho.livechat.android.modules.notifications.sdk.entities.SalesIQNotificationPayload;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class NotificationPayloadMapper {
    public static ArrayList payloadList;

    public static HashMap toPayloadMap(SalesIQNotificationPayload payload) {
        HashMap payloadMap = new HashMap();
        payloadMap.put("payload", MarkReadTask.toMap(payload));
        if (payload instanceof SalesIQNotificationPayload.Chat) {
            payloadMap.put("type", "chat");
            return payloadMap;
        } else if (payload instanceof SalesIQNotificationPayload.VisitorHistory) {
            payloadMap.put("type", "visitorHistory");
            return payloadMap;
        } else if (payload instanceof SalesIQNotificationPayload.EndChatDetails) {
            payloadMap.put("type", "endChatDetails");
            return payloadMap;
        } else {
            // Any other subtype returns null and drops the partly filled map, so callers must
            // handle a null result.
            return null;
        }
    }
}
