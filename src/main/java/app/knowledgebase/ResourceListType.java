/*
 * Kinds of resource list, from plain and category lists to recently viewed ones, with the entries
 * list cached once from values().
 */
package app.knowledgebase;

import kotlin.enums.EnumEntries;

public enum ResourceListType {

    Resource,
    Category,
    Department,
    Related,
    RecentlyViewed,
    RecentlyViewedFromSearch;

    private static final EnumEntries $ENTRIES = com.bumptech.glide.c_2.l0(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
