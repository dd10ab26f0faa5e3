package app.chat;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The parts of the SDK's push notifications that the app/chat callbacks post: the notifier, the
 * tap's pending intent (NotificationHelper's), a chat message's and a plain notification's builder,
 * and an image push's tap.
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

    /**
     * A chat's message from person at time, in the messaging style, on NotificationHelper's channel:
     * NotificationCallback 0 gives it the tap and posts it.
     */
    public static androidx.core.app.NotificationCompat.Builder chatNotificationBuilder(Context context, String title, String body,
            androidx.core.app.Person person, android.text.Spannable message, long time) {
        androidx.core.app.NotificationCompat.MessagingStyle style = new androidx.core.app.NotificationCompat.MessagingStyle(person)
                .setConversationTitle(title)
                .addMessage(message != null ? message : body, time, person);
        return new androidx.core.app.NotificationCompat.Builder(context, NotificationHelper.getChannelId())
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(style)
                .setWhen(time)
                .setAutoCancel(true);
    }

    /** A plain notification on the channel channelId: NotificationCallback's default kind gives it the tap and posts it. */
    public static androidx.core.app.NotificationCompat.Builder notificationBuilder(Context context, String title, String body,
            String channelId) {
        return new androidx.core.app.NotificationCompat.Builder(context, channelId != null ? channelId : NotificationHelper.getChannelId())
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true);
    }

    /** What an image push's tap opens: its link, or the app where it has none. */
    public static Intent linkIntent(Context context, String targetLink) {
        return targetLink != null && !targetLink.isEmpty()
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(targetLink))
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }
}
