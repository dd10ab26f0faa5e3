package audio.playback;

import core.ChatCoroutineScope;

public abstract class PlayerFactoryHolder {
    public static final ChatCoroutineScope factory;

    static {
        // The scope is built from PRIMARY, which yields ConversationAttributesWriter objects.
        PlayerFactories playerFactories = PlayerFactories.PRIMARY;
        factory = new ChatCoroutineScope(playerFactories);
    }
}
