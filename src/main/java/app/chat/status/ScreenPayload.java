/*
 * Reports value as its screen name, overriding the base one that mask 7 left null; getLabel always
 * returns null.
 */
package app.chat.status;

public final class ScreenPayload extends ChatPayload {
  public final String value;

  public ScreenPayload(final String value) {
    super(null, 7);
    this.value = value;
  }

  @Override
  public final String getScreenName() {
    return value;
  }

  @Override
  public final String getLabel() {
    return null;
  }
}
