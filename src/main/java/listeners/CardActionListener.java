package listeners;

/** Where the chat's cards send their answers and actions (the chat screen). */
public interface CardActionListener {
}
