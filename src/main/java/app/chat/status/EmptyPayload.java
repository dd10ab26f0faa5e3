/*
 * Payload with no content: mask 7 drops the screen name, so every getter returns null from the
 * base.
 */
package app.chat.status;

public final class EmptyPayload extends ChatPayload {
  public EmptyPayload() {
    super(null, 7);
  }
}
