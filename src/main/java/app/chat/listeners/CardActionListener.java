package app.chat.listeners;

/** The chat screen as the slider card's send sees it (its answer goes to ChatFragment.sendTextMessage). */
public interface CardActionListener {
}
