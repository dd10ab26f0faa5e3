/*
 * Holds two lazily built objects, each made once on first access to its value. primaryFactory
 * comes from PlayerFactories.TERTIARY, which gives a GuestPreferencesHolder. secondaryFactory
 * comes from SECONDARY, which gives a VisitorDataProvider.
 */
package audio.playback;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class PlaybackFactories {
    public static final Lazy primaryFactory;
    public static final Lazy secondaryFactory;

    static {
        PlayerFactories playerFactories = PlayerFactories.TERTIARY;
        primaryFactory = LazyKt.lazy(playerFactories);
        PlayerFactories secondaryFactories = PlayerFactories.SECONDARY;
        secondaryFactory = LazyKt.lazy(secondaryFactories);
    }
}
