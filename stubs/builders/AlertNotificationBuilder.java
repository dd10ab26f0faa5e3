// Stand-in for androidx core's NotificationCompat.Builder under the name and field names the SDK's
// chat notification sets (the served core keeps its fields package-private); build() hands them
// to the real builder.
package builders;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class AlertNotificationBuilder {
    private static final int MAX_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int priority;
    public int color;
    /** The notification's icon and vibration, set on it directly. */
    public final Notification notification = new Notification();
    private int flags;

    public AlertNotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** A text cut to the length a notification keeps. */
    public static CharSequence limitLength(CharSequence text) {
        return text != null && text.length() > MAX_LENGTH ? text.subSequence(0, MAX_LENGTH) : text;
    }

    public void setFlag(int mask, boolean value) {
        flags = value ? flags | mask : flags & ~mask;
    }

    public Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setPriority(priority)
                .setSmallIcon(notification.icon)
                .setVibrate(notification.vibrate);
        if (color != 0) {
            builder.setColor(color);
        }
        Notification built = builder.build();
        built.flags |= flags;
        return built;
    }
}
