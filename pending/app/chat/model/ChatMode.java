package app.chat.model;

import com.bumptech.glide.c_2;

public enum ChatMode {
    Chat,
    Audio;

    /**
     * Built once from values(), so getEntries returns the same instance on every call instead of
     * copying the array.
     */
    private static final to.a_2 $ENTRIES = c_2.l0(values());

    public static to.a_2 getEntries() {
        return $ENTRIES;
    }
}
