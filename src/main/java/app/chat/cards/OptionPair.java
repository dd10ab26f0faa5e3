/*
 * Pairs an ActionClickListener with an AlertDialog in two final fields and has no behavior of its
 * own.
 */
package app.chat.cards;

import androidx.appcompat.app.AlertDialog;

public final class OptionPair {
    public final ActionClickListener parent;
    public final AlertDialog callback;

    public OptionPair(ActionClickListener parent, AlertDialog callback) {
        this.parent = parent;
        this.callback = callback;
    }
}
