/*
 * Two no-argument providers picked by $id: DEFAULT_INSTANCE (id 0) returns a new job from
 * JobFactory.createJob, and SINGLETON_INSTANCE (id 1) returns the ServiceLookup held in a static
 * field, creating it on first use.
 */
package app.calls;

import app.conversation.ConversationRepository;
import app.di.lookup.ServiceLookup;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import support.JobFactory;

public final class DefaultProvider extends Lambda implements Function0 {
    public static final DefaultProvider DEFAULT_INSTANCE = new DefaultProvider(0);
    public static final DefaultProvider SINGLETON_INSTANCE = new DefaultProvider(1);
    public final int $id;

    public DefaultProvider(int i) {
        super(0);
        this.$id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0: {
                ConversationRepository conversationRepository = ConversationRepository.INSTANCE;
                return JobFactory.createJob();
            }
            // Any id other than 0 lands here. The null check and the assignment both happen inside
            // the synchronized block, so two threads calling this branch together cannot each
            // create their own ServiceLookup.
            default: {
                // Lazily creates the shared lookup instance under its lock.
                ServiceLookup instance;
                synchronized (ServiceLookup.LOCK) {
                    instance = ServiceLookup.instance;
                    if (instance == null) {
                        instance = new ServiceLookup();
                        ServiceLookup.instance = instance;
                    }
                }
                return instance;
            }
        }
    }
}
