/*
 * Builds a table from each ArticleReaction ordinal to a case number, with Liked 1, Disliked 2 and
 * any other constant 0, for switches over the enum. A missing constant is caught and left at 0
 * instead of breaking class loading.
 */
package app.article2;

import app.knowledgebase.ArticleReaction;

public abstract class VoteTypeSwitchMap {
    public static final int[] $SwitchMap$app$knowledgebase$ArticleReaction;

    static {
        int[] is = new int[ArticleReaction.values().length];
        try {
            is[ArticleReaction.Liked.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ArticleReaction.Disliked.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$knowledgebase$ArticleReaction = is;
    }
}
