package app.knowledgebase2;

import com.bumptech.glide.c_2;

/**
 * ResourceFeedbackContinuation switches over all four constants; a new constant needs a case
 * there, or it reaches the throwing default.
 */
public enum ResourceFeedback {
    Opened, Closed, Liked, Disliked;

    private static final to.a_2 ENTRIES = c_2.l0(values());

    public static to.a_2 getEntries() {
        return ENTRIES;
    }
}
