package app.knowledgebase.articles;

/**
 * Declares no members; all behavior comes from its superclass.
 */
public final class ArticlesViewModelFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {
}
