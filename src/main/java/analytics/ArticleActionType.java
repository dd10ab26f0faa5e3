package analytics;

/** What the visitor did with an article, as the knowledge base reports it to the app. */
public enum ArticleActionType {
    Opened,
    Closed,
    Liked,
    Disliked
}
