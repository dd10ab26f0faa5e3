/*
 * Returns the given map from getParams; the map is stored by reference, so later changes to it
 * show through.
 */
package app.chat.status;

import java.util.HashMap;
import java.util.Map;

public final class ExtrasPayload extends ChatPayload {
  public final Map map;

  public ExtrasPayload(HashMap map) {
    super(null, 7);
    this.map = map;
  }

  @Override
  public final Map getParams() {
    return this.map;
  }
}
