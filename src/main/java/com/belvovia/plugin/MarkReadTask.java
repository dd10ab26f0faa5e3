/*
 * Turns SDK objects into the HashMaps the Dart side reads: toMap tests the value's runtime type in
 * a fixed order and copies chosen getters or public fields under fixed keys, and toMapList runs it
 * over each element of a list. The same key can come from different sources: "id" is filled from a
 * chat, an article or a category, while the notification payloads use "chatId" instead.
 */
package com.belvovia.plugin;

import app.knowledgebase.ArticleResource;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;

import java.util.ArrayList;
import com.zoho.livechat.android.modules.notifications.sdk.entities.SalesIQNotificationPayload;

import java.util.HashMap;
import java.util.List;

/** The plugin's converters of SDK objects to the maps the Dart side reads. */
public final class MarkReadTask {
    private MarkReadTask() {
    }

    /** A conversation, an article or a category as a map; null for null. */
    public static HashMap toMap(Object value) {
        // Null maps to null rather than to an empty map, so the Dart side can tell a missing
        // object from one of a type this method does not know.
        if (value == null) {
            return null;
        }
        HashMap map = new HashMap();
        if (value instanceof SalesIQChat) {
            SalesIQChat chat = (SalesIQChat) value;
            map.put("id", chat.getChid());
            map.put("conversationId", chat.getConvID());
            map.put("status", chat.getStatus());
            map.put("unreadCount", chat.getUnreadCount());
            map.put("attenderName", chat.getAttenderName());
            map.put("attenderId", chat.getAttenderid());
            map.put("lastMessageTime", chat.getLastmsgtime());
        } else if (value instanceof SalesIQResource.Data) {
            SalesIQResource.Data article = (SalesIQResource.Data) value;
            map.put("id", article.getId());
            map.put("title", article.getTitle());
            map.put("content", article.getContent());
            // Stats are optional: without them the three count keys are left out of the map, not
            // set to zero.
            if (article.getStats() != null) {
                map.put("viewCount", article.getStats().getViewed());
                map.put("likeCount", article.getStats().getLiked());
                map.put("dislikeCount", article.getStats().getDisliked());
            }
        } else if (value instanceof SalesIQNotificationPayload.Chat) {
            SalesIQNotificationPayload.Chat chat = (SalesIQNotificationPayload.Chat) value;
            map.put("chatId", chat.chatId);
            map.put("title", chat.title);
            map.put("message", chat.message);
            map.put("senderName", chat.senderName);
        } else if (value instanceof SalesIQNotificationPayload.EndChatDetails) {
            SalesIQNotificationPayload.EndChatDetails end = (SalesIQNotificationPayload.EndChatDetails) value;
            map.put("chatId", end.chatId);
            map.put("title", end.title);
            map.put("message", end.message);
        } else if (value instanceof SalesIQNotificationPayload.VisitorHistory) {
            SalesIQNotificationPayload.VisitorHistory history = (SalesIQNotificationPayload.VisitorHistory) value;
            map.put("title", history.title);
            map.put("message", history.message);
            map.put("targetLink", history.targetLink);
        } else if (value instanceof ArticleResource) {
            ArticleResource category = (ArticleResource) value;
            map.put("id", category.id);
            map.put("name", category.title);
            // Categories put their title under "name" and their total under "count", unlike
            // articles, which use "title".
            map.put("count", category.total);
        }
        // A value of any other type matches no branch and comes back as an empty map.
        return map;
    }

    public static ArrayList toMapList(List values) {
        ArrayList maps = new ArrayList();
        // A null list gives an empty list, and a null element stays a null entry, so a non-null
        // input keeps its size and order.
        if (values != null) {
            for (Object value : values) {
                maps.add(toMap(value));
            }
        }
        return maps;
    }
}
