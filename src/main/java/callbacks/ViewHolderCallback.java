package callbacks;

import android.view.ViewGroup;

/**
 * What a list row hands back to its list; kind 24: a call row of the conversation list, with the
 * list's adapter and the view the row sits in.
 */
public final class ViewHolderCallback {
    public final Object owner;
    public final ViewGroup parent;
    public final int kind;

    public ViewHolderCallback(Object owner, ViewGroup parent, int kind) {
        this.owner = owner;
        this.parent = parent;
        this.kind = kind;
    }
}
