/*
 * Carries a hint string that is returned as the label; screen name and params stay null.
 */
package app.chat.status;

public final class HintPayload extends ChatPayload {
  public final String value;

  public HintPayload(String value) {
    super(null, 7);
    this.value = value;
  }

  @Override
  public final String getLabel() {
    return this.value;
  }
}
