/*
 * Holds one ConversationAttributesWriter, built lazily by PlayerFactories.PRIMARY on the first
 * access to the value of factory.
 */
package audio.playback;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class PlayerFactoryHolder {
    public static final Lazy factory;

    static {
        PlayerFactories playerFactories = PlayerFactories.PRIMARY;
        factory = LazyKt.lazy(playerFactories);
    }
}
