package chatui;

/** The chat screen as the chat cards see it: where their actions go (its members come with the cards). */
public interface CardActionListener extends listeners.CardActionListener, app.chat.listeners.CardActionListener {
}
