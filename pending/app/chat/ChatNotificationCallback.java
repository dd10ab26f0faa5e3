package app.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

public final class ChatNotificationCallback implements ej.a_2 {

    public final String body;

    public final long timestamp;

    public final g0.y_2 channel;


    public final String title;

    public final Spannable spannableMessage;

    public final Intent intent;

    public final Context context;

    public ChatNotificationCallback(Intent intent, Context context, String title, String body, g0.y_2 channel, SpannableStringBuilder spannableStringBuilder, long timestamp) {
        this.intent = intent;
        this.context = context;
        this.title = title;
        this.body = body;
        this.channel = channel;
        this.spannableMessage = spannableStringBuilder;
        this.timestamp = timestamp;
    }


    @Override
    public final void a(fj.c_2 resultHolder) {

        String title = this.title;
        String body = this.body;
        g0.y_2 channel = this.channel;
        Spannable spannable = this.spannableMessage;
        long timestamp = this.timestamp;
        // When resultHolder.c() is false, nothing is shown.
        if (resultHolder.c()) {
            // The payload must be put on the intent before createPendingIntent copies it into the
            // pending intent. A result that is not Parcelable makes this cast throw.
            this.intent.putExtra("payload", (Parcelable) resultHolder.a());

            DepartmentClickListener.showChatNotification(this.context, title, body, channel, spannable, timestamp, DepartmentClickListener.createPendingIntent(this.context, this.intent));
        }
    }
}
