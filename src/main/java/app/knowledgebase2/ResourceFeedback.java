/*
 * The four knowledge base events that ResourceFeedbackContinuation reports; ENTRIES is built once
 * from values() and getEntries always returns that object.
 */
package app.knowledgebase2;

import com.bumptech.glide.c_2;
import kotlin.enums.EnumEntries;

public enum ResourceFeedback {
    Opened, Closed, Liked, Disliked;

    private static final EnumEntries ENTRIES = c_2.l0(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
