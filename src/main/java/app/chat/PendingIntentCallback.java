/*
 * On a successful result, the value is attached to the intent as the "payload" extra. A plain
 * builder is made from the title, body and channelId. Posting goes to NotificationCallback with
 * type 1, which uses id 1482 and the title as the tag. A failed result posts nothing.
 */
package app.chat;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

public final class PendingIntentCallback implements ej.ResultCallback {
    public final String title;
    public final Intent intent;
    public final Context context;
    public final String body;
    public final String channelId;

    public PendingIntentCallback(Intent intent, Context context, String title, String body, String channelId) {
        this.intent = intent;
        this.context = context;
        this.title = title;
        this.body = body;
        this.channelId = channelId;
    }

    @Override
    public final void onResult(app.result.ResultHolder resultHolder) {
        if (resultHolder.isSuccess()) {
            this.intent.putExtra("payload", (Parcelable) resultHolder.getValue());
            // The cast assumes that getApplicationContext returns an Application.
            new NotificationCallback(this.intent, DepartmentClickListener.notificationBuilder(this.context, this.title, this.body, this.channelId), (Application) this.context.getApplicationContext(), this.title, 1).onResult(resultHolder);
        }
    }
}
