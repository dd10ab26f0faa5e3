package app.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import java.util.Map;

/**
 * Posts the SDK's push notifications that the app/chat callbacks build: a downloaded image that
 * opens its link when tapped, a chat's message in the messaging style, a plain one; each posted
 * on NotificationHelper's channel, its tap the pending intent NotificationHelper makes.
 */
public final class DepartmentClickListener {
    private DepartmentClickListener() {
    }

    /** The system's notification manager, which NotificationCallback posts through. */
    public static final NotificationManager notifier = (NotificationManager) appcontext.AppContextHolder.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE);

    /** The pending intent that opens the intent's screen when a notification is tapped. */
    public static PendingIntent createPendingIntent(Context context, Intent intent) {
        return NotificationHelper.createPendingIntent(context, intent);
    }

    /** A chat's message from person at time, in the messaging style, opening pendingIntent when tapped. */
    public static void showChatNotification(Context context, String title, String body, androidx.core.app.Person person,
            android.text.Spannable message, long time, PendingIntent pendingIntent) {
        androidx.core.app.NotificationCompat.MessagingStyle style = new androidx.core.app.NotificationCompat.MessagingStyle(person)
                .setConversationTitle(title)
                .addMessage(message != null ? message : body, time, person);
        android.app.Notification notification = new androidx.core.app.NotificationCompat.Builder(context, NotificationHelper.getChannelId())
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(style)
                .setWhen(time)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        notifier.notify(title, 1481, notification);
    }

    /** A plain notification on the channel channelId, opening pendingIntent when tapped. */
    public static void showPendingIntentNotification(Context context, String title, String body, String channelId,
            PendingIntent pendingIntent) {
        android.app.Notification notification = new androidx.core.app.NotificationCompat.Builder(context,
                        channelId != null ? channelId : NotificationHelper.getChannelId())
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        notifier.notify(title, 1482, notification);
    }

    public static void showImageNotification(Context context, String title, String message, String targetLink,
            String tag, Bitmap image, Map data) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(NotificationHelper.CHANNEL_ID) == null) {
            manager.createNotificationChannel(new android.app.NotificationChannel(NotificationHelper.CHANNEL_ID, "Chat",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = targetLink != null && !targetLink.isEmpty()
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(targetLink))
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, NotificationHelper.CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(message)
                .setLargeIcon(image)
                .setStyle(new Notification.BigPictureStyle().bigPicture(image))
                .setAutoCancel(true);
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(tag, 0, builder.build());
    }
}
