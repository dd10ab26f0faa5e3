/*
 * Reactions to an article, each carrying the lowercase string that getValue returns. The entries
 * list is cached once from values().
 */
package app.knowledgebase;

import kotlin.enums.EnumEntries;

public enum ArticleReaction {

    Viewed("viewed"),
    Liked("liked"),
    Disliked("disliked");

    private static final EnumEntries $ENTRIES = com.bumptech.glide.c_2.l0(values());
    /**
     * Lowercase text form of the reaction, fixed per constant.
     */
    private final String value;

    ArticleReaction(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
