package uc;

import android.view.View;

/**
 * R8's short name of the message-actions sheet's row binding (item_message_operation): a the row,
 * b its icon, c its content layout, d its label.
 */
public final class s_2 {
    public final View a;
    public final View b;
    public final View c;
    public final View d;

    public s_2(View a, View b, View c, View d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
