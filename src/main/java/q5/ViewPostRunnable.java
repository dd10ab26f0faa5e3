package q5;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Posted on a card's focused input: brings the input into sight once its focus has settled. */
public final class ViewPostRunnable implements Runnable {
    public final View view;
    public final RecyclerView.ViewHolder holder;
    public final boolean hasFocus;
    public final int kind;

    public ViewPostRunnable(View view, RecyclerView.ViewHolder holder, boolean hasFocus, int kind) {
        this.view = view;
        this.holder = holder;
        this.hasFocus = hasFocus;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (hasFocus && view.isAttachedToWindow()) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()));
        }
    }
}
