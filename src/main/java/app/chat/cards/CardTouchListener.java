/*
 * Forwards press state to the audio holder's touchStateCallback: false on ACTION_DOWN, true on
 * ACTION_UP or ACTION_CANCEL, and nothing for other actions or a null event.
 */
package app.chat.cards;

import android.view.MotionEvent;
import android.view.View;

public final class CardTouchListener implements View.OnTouchListener {
    public final AudioMessageViewHolder cardHost;

    public CardTouchListener(AudioMessageViewHolder host) {
        this.cardHost = host;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        AudioMessageViewHolder entry = this.cardHost;

        if (event != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                entry.touchStateCallback.invoke(Boolean.FALSE);
            else if (event.getAction() == MotionEvent.ACTION_UP)
                entry.touchStateCallback.invoke(Boolean.TRUE);
            else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                entry.touchStateCallback.invoke(Boolean.TRUE);
            }
        }

        // Returning false leaves the event unconsumed, so the view's own click and long-press
        // handling still receive it.
        return false;
    }
}
