package app.activity;

import androidx.fragment.app.x0_2;

/**
 * Callback that carries a kind and a target object.
 */
public final class TaggedCallback implements x0_2 {
    public final int kind;
    public final Object target;

    /**
     * Both values are kept exactly as given; nothing in this class reads them.
     */
    public TaggedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
