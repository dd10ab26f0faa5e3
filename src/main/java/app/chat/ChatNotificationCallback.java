/*
 * When the result succeeds, the result value is attached to the stored intent as the "payload"
 * extra. A chat-style builder is then made from the stored title, body, Person, styled message and
 * timestamp. Posting goes to NotificationCallback with type 0, which uses notification id 1481 and
 * the title as the tag.
 */
package app.chat;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

public final class ChatNotificationCallback implements ej.ResultCallback {

    public final String body;

    public final long timestamp;

    public final androidx.core.app.Person channel;


    public final String title;

    public final Spannable spannableMessage;

    public final Intent intent;

    public final Context context;

    public ChatNotificationCallback(Intent intent, Context context, String title, String body, androidx.core.app.Person channel, SpannableStringBuilder spannableStringBuilder, long timestamp) {
        this.intent = intent;
        this.context = context;
        this.title = title;
        this.body = body;
        this.channel = channel;
        this.spannableMessage = spannableStringBuilder;
        this.timestamp = timestamp;
    }


    @Override
    public final void onResult(app.result.ResultHolder resultHolder) {

        String title = this.title;
        String body = this.body;
        androidx.core.app.Person channel = this.channel;
        Spannable spannable = this.spannableMessage;
        long timestamp = this.timestamp;
        // When resultHolder.isSuccess() is false, nothing is shown.
        if (resultHolder.isSuccess()) {
            // The cast requires the success value to be Parcelable, or a ClassCastException
            // follows.
            this.intent.putExtra("payload", (Parcelable) resultHolder.getValue());

            // NotificationCallback type 0 puts the same payload again, sets the content intent and
            // posts. The cast assumes the application context is an Application.
            new NotificationCallback(this.intent, DepartmentClickListener.chatNotificationBuilder(this.context, title, body, channel, spannable, timestamp), (Application) this.context.getApplicationContext(), title, 0).onResult(resultHolder);
        }
    }
}
