package feedback;

/**
 * The feedback repository's companion, which ServiceSupplier reads before it hands out the
 * application's context; the feedback itself is sent through the messages repository.
 */
public final class FeedbackRepository {
    public static final FeedbackRepository instance = new FeedbackRepository();

    private FeedbackRepository() {
    }
}
