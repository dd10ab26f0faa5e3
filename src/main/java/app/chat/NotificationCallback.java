/*
 * Posts a notification once a payload lookup succeeds. The value is put into the intent as the
 * "payload" extra, a PendingIntent built from that intent becomes the content intent, and the
 * built notification is posted under the stored tag. The type picks the id: 0 gives 1481, used by
 * ChatNotificationCallback, and any other value gives 1482, used by PendingIntentCallback with
 * type 1. A failed result posts nothing.
 */
package app.chat;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import androidx.core.app.NotificationCompat;

public final class NotificationCallback implements ej.ResultCallback {

    public final Intent intent;

    public final NotificationCompat.Builder builder;

    public final Context context;
    public final String tag;
    public final int type;


    /**
     * The Application is stored as the context used by createPendingIntent, and i becomes the type
     * that picks the notification id.
     */
    public NotificationCallback(Intent intent, NotificationCompat.Builder builder, Application application, String tag, int i) {
        this.type = i;
        this.intent = intent;
        this.builder = builder;
        this.context = application;
        this.tag = tag;
    }


    @Override
    public final void onResult(app.result.ResultHolder resultHolder) {
        int i = this.type;
        String tag = this.tag;
        NotificationCompat.Builder builder = this.builder;
        Context context = this.context;
        Intent intent = this.intent;

        // Both branches are the same apart from the notification id.
        switch (i) {
            case 0:
                if (resultHolder.isSuccess()) {
                    // The extra is added before createPendingIntent runs, so the intent it wraps
                    // already carries the payload.
                    intent.putExtra("payload", (Parcelable) resultHolder.getValue());
                    builder.setContentIntent(DepartmentClickListener.createPendingIntent(context, intent));
                    Notification notification = builder.build();
                    // With this id, a chat post and a type-1 post that share a tag are still held
                    // under different ids.
                    int NOTIFICATION_ID = 1481;

                    DepartmentClickListener.notifier.notify(tag, NOTIFICATION_ID, notification);
                    return;
                }
                return;
            default:
                if (resultHolder.isSuccess()) {
                    intent.putExtra("payload", (Parcelable) resultHolder.getValue());
                    builder.setContentIntent(DepartmentClickListener.createPendingIntent(context, intent));
                    Notification notification2 = builder.build();
                    // Every non-zero type posts under this id.
                    int NOTIFICATION_ID = 1482;

                    DepartmentClickListener.notifier.notify(tag, NOTIFICATION_ID, notification2);
                    return;
                }
                return;
        }
    }
}
