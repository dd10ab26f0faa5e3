package ej;

/**
 * The public API's callback for the outcome of a chat call (start chat, open chat ...): a
 * ResultHolder with the chat's data, or the CodedResult of a failure.
 */
public interface ResultCallback extends callbacks.ResultCallback {
}
