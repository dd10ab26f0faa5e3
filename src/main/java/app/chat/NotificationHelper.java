package app.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Hashtable;
import java.util.Map;

/**
 * Posts the SDK's push notifications (plain, end of chat, pickup, message and link), each opening
 * the app when tapped (a chat's message or end opening that chat, a link its link), and tells an SDK push from the app's own.
 * A chat's message and end carry the push's payload: they are posted by the app/chat callbacks once
 * it is read (ChatNotificationCallback and PendingIntentCallback, through NotificationCallback 0 and 1).
 */
public final class NotificationHelper {
    public static final String CHANNEL_ID = "siq_chat";
    /** The id of the message notification, under which a conversation's messages gather. */
    public static final int MESSAGE_NOTIFICATION_ID = 1478;

    /** Posts or (for a null notification) cancels notifications by id. */
    public static final class Poster {
        private final NotificationManager manager;

        Poster(NotificationManager manager) {
            this.manager = manager;
        }

        public void post(int id, Notification notification) {
            if (notification == null) {
                manager.cancel(id);
            } else {
                manager.notify(id, notification);
            }
        }
    }

    public static Poster handler;

    private NotificationHelper() {
    }

    public static Poster obtainHandler() {
        Context context = appcontext.AppContextHolder.applicationContext();
        return new Poster((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Whether a push's data is the SDK's: its addInfo names a push group or a chat. */
    public static boolean isSdkMessage(Map data) {
        Object addInfo = data.get("addInfo");
        if (!(addInfo instanceof String)) {
            return false;
        }
        Object info = com.bumptech.glide.c_2.N0((String) addInfo);
        return info instanceof Hashtable
                && (((Hashtable) info).containsKey("groupid") || ((Hashtable) info).containsKey("chid"));
    }

    public static void showPlainNotification(Context context, String message) {
        notify(context, (int) System.currentTimeMillis(), null, message);
    }

    /** A chat's end: PendingIntentCallback posts it with the push's payload, its tap opening the chat. */
    public static void showEndChatNotification(Context context, String title, String message, String chatId, Map data) {
        app.notification.BadgeCounter.fetchPayload(data, false, new PendingIntentCallback(chatIntent(context, chatId), context, title, message, getChannelId()));
    }

    public static void showPickupNotification(Context context, String title, String message, String chatId) {
        notify(context, chatId.hashCode(), title, message);
    }

    public static void showMessageNotification(Context context, String chatId, String conversationId, String title,
            String message, Map data, Long time, boolean silent, boolean grouped) {
        // A stored chat's message is the SDK's chat notification, whose tap opens that chat (or tells the app).
        com.zoho.livechat.android.models.SalesIQChat chat = com.zoho.livechat.android.utils.LiveChatUtil.getChat(chatId);
        if (chat != null) {
            new app.jobs.TaskRunnable(conversation.ConversationController.listen(), chat, title, message, 3).run();
            return;
        }
        // Any other chat's message: ChatNotificationCallback posts it with the push's payload, from its sender, its tap opening the chat.
        androidx.core.app.Person sender = new androidx.core.app.Person.Builder().setName(title).build();
        android.text.SpannableStringBuilder text = formatting.SpannableFormatter.getInstance()
                .format(com.zoho.livechat.android.utils.LiveChatUtil.unescapeHtml(message), null, true);
        app.notification.BadgeCounter.fetchPayload(data, false, new ChatNotificationCallback(chatIntent(context, chatId), context, title, message,
                sender, text, time != null ? time : System.currentTimeMillis()));
    }

    /**
     * What a chat's notification opens, as the SDK's chat notification does (app.jobs.TaskRunnable 3):
     * the chat screen on that chat, or, where the app takes the taps, the notification receiver (the
     * callback puts the payload in).
     */
    private static Intent chatIntent(Context context, String chatId) {
        Intent intent;
        if (app.notification.BadgeCounter.isEnabled()) {
            intent = new Intent(context, com.zoho.livechat.android.ui.activities.ChatActivity.class);
            intent.putExtra("chid", chatId);
            intent.putExtra("mode", "SINGLETASK");
        } else {
            intent = new Intent(context, com.zoho.livechat.android.modules.notifications.ui.activities.NotificationReceiverActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static void showLinkNotification(Context context, String id, String title, String message, String targetLink,
            Object image, Map data) {
        // Its tap opens the push's link, as the image notification's does.
        notify(context, id != null ? id.hashCode() : (int) System.currentTimeMillis(), title, message,
                DepartmentClickListener.linkIntent(context, targetLink));
    }

    /**
     * A chat notification with the payload's picture: the tap starts [intent] (the chat with its
     * payload), the bundle goes with the notification's extras.
     */
    public static void showChatBitmapNotification(Context context, Intent intent, android.graphics.Bitmap bitmap, android.os.Bundle bundle,
            String chatId, String title, String message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_HIGH));
        }
        int id = chatId != null ? chatId.hashCode() : (int) System.currentTimeMillis();
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        if (bitmap != null) {
            builder.setLargeIcon(bitmap).setStyle(new Notification.BigPictureStyle().bigPicture(bitmap));
        }
        if (bundle != null) {
            builder.addExtras(bundle);
        }
        manager.notify(id, builder.build());
    }

    private static void notify(Context context, int id, String title, String message) {
        notify(context, id, title, message, null);
    }

    /** Posts the notification; its tap starts [open], or the app where that is null. */
    private static void notify(Context context, int id, String title, String message, Intent open) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_HIGH));
        }
        if (open == null) {
            open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true);
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
    }

    // The SDK's own chat notification (app.jobs.TaskRunnable case 3).

    /** The notification manager the chat notification is posted through. */
    public static NotificationManager notificationManager;

    /** Request codes for the notifications' pending intents, each new. */
    public static final java.util.Random random = new java.util.Random();

    public static NotificationManager createNotificationManager() {
        Context context = appcontext.AppContextHolder.applicationContext();
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The chat notifications' channel, made on first use. */
    public static String getChannelId() {
        NotificationManager manager = createNotificationManager();
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_HIGH));
        }
        return CHANNEL_ID;
    }

    /** A tap's pending intent for the activity the intent names. */
    public static PendingIntent createPendingIntent(Context context, Intent intent) {
        return PendingIntent.getActivity(context, random.nextInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
