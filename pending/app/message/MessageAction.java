package app.message;

public enum MessageAction {
    Retry,
    Reply,
    Edit,
    Copy,
    Delete,
    Read;
    
    /**
     * Built once at class load from values(), whose order runs from Retry to Read.
     */
    private static final to.a_2 entries;

    static {
        entries = com.bumptech.glide.c_2.l0(values());
    }

    public static to.a_2 getEntries() {
        return entries;
    }
}
