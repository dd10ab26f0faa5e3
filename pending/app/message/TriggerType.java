package app.message;

import hd.b_2;

public enum TriggerType {
    @b_2("trigger")
    Trigger;
    
    /**
     * Built once at class load from values(), which has only Trigger.
     */
    private static final to.a_2 entries;

    static {
        entries = com.bumptech.glide.c_2.l0(values());
    }

    public static to.a_2 getEntries() {
        return entries;
    }
}
