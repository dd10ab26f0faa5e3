package app.chat.cards;

import app.chat4.ChatFragment;
import app.message.MessageType;

/**
 * Forwards a widget selection to the chat screen. It takes chatPresenter from the stored
 * InputCardHolder and, if it is present, calls ChatFragment.sendTextMessage with the text, widget
 * type and value.
 */
public final class SelectionCallback implements listeners.SelectionListener {
    /**
     * Typed as Object, but onSelected casts it to InputCardHolder, so any other type throws
     * ClassCastException there.
     */
    public final Object holder;

    public SelectionCallback(Object holder) {
        this.holder = holder;
    }

    @Override
    public final void onSelected(String text, MessageType widgetType, String value) {
        listeners.CardActionListener callback = ((InputCardHolder) holder).chatPresenter;
        if (callback != null) {
            ((ChatFragment) callback).sendTextMessage(text, widgetType, value, null);
        }
    }
}
