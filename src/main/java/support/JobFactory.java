package support;

import app.conversation.ConversationRepository;

/**
 * Factory calls that R8 gathered under this name; each hands on to the class it builds.
 */
public final class JobFactory {
    private JobFactory() {
    }

    /** The calls repository (one per process), as app.calls.DefaultProvider 0 hands it out. */
    public static ConversationRepository createJob() {
        return ConversationRepository.getInstance();
    }
}
