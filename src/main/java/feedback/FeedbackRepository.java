package feedback;

/**
 * The feedback repository's companion, which ServiceSupplier and app.messages.ServiceFactory 1
 * read before they hand out the application's context; the feedback itself is sent through the
 * messages repository.
 */
public final class FeedbackRepository {
    public static final FeedbackRepository instance = new FeedbackRepository();

    /** The same instance, under the name ServiceFactory reads. */
    public static final FeedbackRepository INSTANCE = instance;

    private FeedbackRepository() {
    }
}
