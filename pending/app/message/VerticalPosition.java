package app.message;

public enum VerticalPosition {
    Top,
    Bottom;
    
    /**
     * Built once at class load from values(): Top, then Bottom.
     */
    private static final to.a_2 entries;

    static {
        entries = com.bumptech.glide.c_2.l0(values());
    }

    public static to.a_2 getEntries() {
        return entries;
    }
}
