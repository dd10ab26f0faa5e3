package app.conversations;

public enum ChatWaitState {

    WaitingMessage;

    /**
     * getEntries returns this one instance, built once from values() at class load.
     */
    private static final to.a_2 $ENTRIES = com.bumptech.glide.c_2.l0(values());

    public static to.a_2 getEntries() {
        return $ENTRIES;
    }
}
