package app.chat.cards;

import app.chat4.ChatFragment;
import app.message.MessageType;

/** The calendar card's picker closed with a date: it goes to the chat as the card's answer. */
public final class ArticlesDismissListener implements listeners.SelectionListener {
    public final ArticlesFragmentOpener opener;

    public ArticlesDismissListener(ArticlesFragmentOpener opener) {
        this.opener = opener;
    }

    @Override
    public void onSelected(String text, MessageType type, String value) {
        listeners.CardActionListener listener = opener.holder.actionListener;
        if (listener != null) {
            ((ChatFragment) listener).sendTextMessage(text, type, value, null);
        }
    }
}
