package t0;

import android.view.View;

/**
 * R8's merged view runnables, picked by kind: 1 releases the row a long press left pressed (the
 * message-actions sheet took the touch).
 */
public final class e0_2 implements Runnable {
    public final View view;
    public final int kind;

    public e0_2(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.setPressed(false);
    }
}
