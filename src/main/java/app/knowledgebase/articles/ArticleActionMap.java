/*
 * Maps each ArticleReaction ordinal to a fixed switch index: Viewed 1, Liked 2, Disliked 3; any
 * other ordinal stays 0.
 */
package app.knowledgebase.articles;

import app.knowledgebase.ArticleReaction;

public abstract class ArticleActionMap {
    // Switch indexes for ArticleAction ordinals
    public static final int[] $SwitchMap$actions$ArticleAction;

    static {
        int[] mapping = new int[ArticleReaction.values().length];
        try {
            mapping[ArticleReaction.Viewed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ArticleReaction.Liked.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ArticleReaction.Disliked.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$actions$ArticleAction = mapping;
    }
}
