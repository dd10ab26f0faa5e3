/*
 * Passes "null_screen_name" with mask 6, which has bit 0 clear, so the base keeps it;
 * getScreenName is overridden to return value instead.
 */
package app.chat.status;

public final class DefaultScreenPayload extends ChatPayload {
  public final String value;

  public DefaultScreenPayload(final String value) {
    super("null_screen_name", 6);
    this.value = value;
  }

  @Override
  public final String getScreenName() {
    return value;
  }
}
