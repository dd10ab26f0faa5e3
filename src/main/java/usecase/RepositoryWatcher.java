package usecase;

import app.conversation.ConversationRepository;
import util.CommonUtils;

/**
 * A calls use case over the calls repository, as the audio call's view model holds it
 * (app.calls.ServiceProvider 3).
 */
public final class RepositoryWatcher {
    /**
     * Checks the repository argument but keeps no reference to it.
     */
    public RepositoryWatcher(ConversationRepository conversationRepository) {
        CommonUtils.checkParameter(conversationRepository, "repository");
    }
}
