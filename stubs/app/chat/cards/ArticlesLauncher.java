// Stand-in for the chat cards' time-slot picker launcher (pending/app/chat/cards/ArticlesLauncher,
// which waits for the cards): the card whose action listener gets the picked slot. Drop it when the
// cards come in.
package app.chat.cards;

import chatui.CardActionListener;

public final class ArticlesLauncher {
    public Card card;

    /** The card that opened the picker. */
    public static final class Card {
        public CardActionListener actionListener;
    }
}
