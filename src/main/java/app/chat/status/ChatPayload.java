/*
 * Base for chat payloads, which expose a screen name, a label and a params map. The base stores at
 * most a screen name and always leaves label and params null, so subclasses override getters to
 * supply values. Example: a mask of 7 has bit 0 set and discards the screen name, while 6 keeps
 * it.
 */
package app.chat.status;

import java.util.Map;

public abstract class ChatPayload {
  public final String screenName;
  public final String label;
  public final Map params;

  public ChatPayload(final String screenName, final int defaultOverride) {
    // Bit 0 of the mask drops the given screen name.
    final int default1 = defaultOverride & 1;
    final String screenName2 = default1 != 0 ? null : screenName;

    this.screenName = screenName2;
    this.label = null;
    this.params = null;
  }

  public String getScreenName() {
    return screenName;
  }

  public String getLabel() {
    return label;
  }

  public Map getParams() {
    return params;
  }
}
