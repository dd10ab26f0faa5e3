package app.knowledgebase.cache;

/**
 * The knowledge base's local article store, one per process: made under {@link #lock} and kept
 * in {@link #instance}. Its article operations come with the knowledge-base store.
 */
public final class ArticleCacheOperations {
    public static volatile ArticleCacheOperations instance;
    public static final Object lock = new Object();
}
