/*
 * Four shared no-argument functions, each building a preference-backed object over
 * PreferenceStore.getInstance(). PRIMARY, SECONDARY and TERTIARY serve as the initializers of the
 * Lazy fields in PlayerFactoryHolder and PlaybackFactories, where each is invoked once. The
 * constant names do not line up with those fields: PlaybackFactories.primaryFactory uses TERTIARY.
 */
package audio.playback;

import app.settings.PreferenceStore;

import dranetix.ConversationAttributesWriter;
import dranetix.GuestPreferencesHolder;
import dranetix.VisitorDataProvider;
import dranetix.VisitorPreferencesHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PlayerFactories extends Lambda implements Function0 {
    public static final PlayerFactories PRIMARY = new PlayerFactories(0);
    public static final PlayerFactories SECONDARY = new PlayerFactories(1);
    public static final PlayerFactories TERTIARY = new PlayerFactories(2);
    public static final PlayerFactories QUATERNARY = new PlayerFactories(3);
    /**
     * Fixed per instance, from 0 for PRIMARY up to 3 for QUATERNARY. An instance built with any
     * other value falls to the default branch, like QUATERNARY.
     */
    public final int kind;

    public PlayerFactories(int i) {
        super(0);
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // kind selects the product: 0 gives ConversationAttributesWriter, 1 VisitorDataProvider, 2
        // GuestPreferencesHolder, any other VisitorPreferencesHolder. Every call builds a new
        // object over PreferenceStore.getInstance().
        switch (this.kind) {
            case 0:
                return new ConversationAttributesWriter(PreferenceStore.getInstance());
            case 1:
                return new VisitorDataProvider(PreferenceStore.getInstance());
            case 2:
                return new GuestPreferencesHolder(PreferenceStore.getInstance());
            default:
                return new VisitorPreferencesHolder(PreferenceStore.getInstance());
        }
    }
}
