package g0;

/**
 * R8's merged one-target callbacks, by kind: 13 is the departments sheet's adapter's host, X the
 * departments sheet whose pick callback a row's tap reaches.
 */
public class h_2 implements app.chat.adapter.LauncherListener {
    public final int kind;
    public final Object X;

    public h_2(int kind, Object target) {
        this.kind = kind;
        this.X = target;
    }
}
