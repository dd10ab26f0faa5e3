package app.chat.cards;

/** Posted after an input card is bound ([kind] 0: the URL card): its field takes the focus. */
public final class CardTask implements Runnable {
    public final int kind;
    public final Object card;

    public CardTask(int kind, Object card) {
        this.kind = kind;
        this.card = card;
    }

    @Override
    public void run() {
        InputUrlCard urlCard = (InputUrlCard) card;
        MessageViewHolder.focusInput(urlCard.urlInput);
    }
}
