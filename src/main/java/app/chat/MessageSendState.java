/*
 * Delivery states an outgoing message can be in, including failure.
 */
package app.chat;

public enum MessageSendState {
    Sending,
    Uploading,
    Sent,
    Failure
}
