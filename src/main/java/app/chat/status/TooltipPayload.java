/*
 * Carries a tooltip string that is returned as the label; screen name and params stay null.
 */
package app.chat.status;

public final class TooltipPayload extends ChatPayload {
  public final String value;

  public TooltipPayload(String value) {
    super(null, 7);
    this.value = value;
  }

  @Override
  public final String getLabel() {
    return this.value;
  }
}
