package app.knowledgebase.articles;

import actions.ArticleAction;

public abstract class ArticleActionMap {
    // Switch indexes for ArticleAction ordinals
    public static final int[] $SwitchMap$actions$ArticleAction;

    static {
        // Sized by the ordinals present at runtime. Actions without a mapping keep 0, which sets
        // them apart from 1 to 3.
        int[] mapping = new int[ArticleAction.values().length];
        try {
            mapping[ArticleAction.Viewed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ArticleAction.Liked.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ArticleAction.Disliked.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$actions$ArticleAction = mapping;
    }
}
