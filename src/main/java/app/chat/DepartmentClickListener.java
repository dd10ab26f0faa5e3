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

/** Posts a push notification that shows a downloaded image and opens its link when tapped. */
public final class DepartmentClickListener {
    private DepartmentClickListener() {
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
