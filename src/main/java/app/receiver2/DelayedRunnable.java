package app.receiver2;

import app.chat.cards.MessageViewHolder;
import app.chat.cards.PhoneInputViewHolder;

/** Posted after the phone card is bound ([kind] 29): its number field takes the focus. */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        MessageViewHolder.focusInput(((PhoneInputViewHolder) target).phoneEdit);
    }
}
