package app.knowledgebase;

public enum ResourceListType {

    Resource,
    Category,
    Department,
    Related,
    RecentlyViewed,
    RecentlyViewedFromSearch;

    /**
     * getEntries returns this one instance, built from values() at class load.
     */
    private static final to.a_2 $ENTRIES = com.bumptech.glide.c_2.l0(values());

    public static to.a_2 getEntries() {
        return $ENTRIES;
    }
}
