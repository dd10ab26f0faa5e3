package audio.playback;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/** The movement method that makes the links in a card's text tappable. */
public final class LinkMovementHelper {
    private LinkMovementHelper() {
    }

    public static MovementMethod getInstance() {
        return LinkMovementMethod.getInstance();
    }

    public static MovementMethod create() {
        return getInstance();
    }
}
