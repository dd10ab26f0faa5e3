/*
 * Produces one view of a message row, chosen by the which code given at construction. Code 0
 * yields the base message layout, 1 yields the failed-status icon with a click handler, and any
 * other value yields the message text view with link handling. As a Kotlin Function0, it looks the
 * view up only when invoke is called.
 */
package app.chat.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsbunches.alreefstore.R;

import audio.playback.LinkMovementHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Looks up one of the message views, selected by index
public final class MessageViewLoader extends Lambda implements Function0
{
    public final int which;
    public final View rootView;
    public final BaseMessageHolder holder;
    
    public MessageViewLoader(final int which, final View rootView, final BaseMessageHolder holder) {
        super(0);
        this.which = which;
        this.rootView = rootView;
        this.holder = holder;
    }
    
    @Override
    public final Object invoke() {
        final int which = this.which;
        final BaseMessageHolder holder = this.holder;
        final View rootView = this.rootView;
        switch (which) {
            case 1: {
                final ImageView imageView2 = (ImageView)rootView.findViewById(R.id.siq_message_status_failed);
                imageView2.setOnClickListener(new ChatClickListener(holder, 5));
                return imageView2;
            }
            // The default branch is written before case 0, but Java still matches case 0 and case
            // 1 by value. Only other codes land here, and they return null when the layout has no
            // text view.
            default: {
                final TextView textView = (TextView)rootView.findViewById(R.id.siq_message_text);
                TextView textView2 = null;
                if (textView != null) {
                    textView.setMovementMethod(LinkMovementHelper.getInstance());
                    textView2 = textView;
                }
                return textView2;
            }
            case 0: {
                final ConstraintLayout constraintLayout = (ConstraintLayout)rootView.findViewById(R.id.siq_base_message_layout);
                if (constraintLayout != null) {
                    return constraintLayout;
                }
                // Case 0 never returns null: a missing layout yields a new empty ConstraintLayout
                // built on the holder's context.
                return new ConstraintLayout(holder.getContext());
            }
        }
    }
}
