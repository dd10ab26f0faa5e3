package audio.playback;

import core.ChatCoroutineScope;

public abstract class PlaybackFactories {
    public static final ChatCoroutineScope primaryFactory;
    public static final ChatCoroutineScope secondaryFactory;

    static {
        // primaryFactory yields GuestPreferencesHolder objects (TERTIARY); secondaryFactory yields
        // VisitorDataProvider objects (SECONDARY).
        PlayerFactories playerFactories = PlayerFactories.TERTIARY;
        primaryFactory = new ChatCoroutineScope(playerFactories);
        PlayerFactories secondaryFactories = PlayerFactories.SECONDARY;
        secondaryFactory = new ChatCoroutineScope(secondaryFactories);
    }
}
