package listeners;

/**
 * What the chat's message rows call back into (the chat screen): set on the message adapter, whose
 * rows hand their long presses and card actions to it.
 */
public interface ChatCardListener {
}
