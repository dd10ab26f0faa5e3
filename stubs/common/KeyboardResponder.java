package common;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's embedder key responder, under the name the code uses: it keeps
 * the keys held down, physical key to logical key.
 */
public final class KeyboardResponder implements KeyResponder {
    private final Map<Long, Long> pressedKeys = new HashMap<>();

    public Map<Long, Long> getPressedKeys() {
        return pressedKeys;
    }
}
