package app.chat.cards;

import app.receiver2.AlertDialogWrapper;

/**
 * Plain pair of a click listener and a dialog wrapper. It has no behavior of its own.
 */
public final class OptionPair {
    public final ActionClickListener parent;
    public final AlertDialogWrapper callback;

    public OptionPair(ActionClickListener parent, AlertDialogWrapper callback) {
        this.parent = parent;
        this.callback = callback;
    }
}
