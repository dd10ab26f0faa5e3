/*
 * A RecyclerView holder with four public view slots. The constructor assigns none of them, so they
 * stay null until set from outside.
 */
package app.chat.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextCardHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public View contentView;
    public ProgressBar loader;
    public TextView textView;

    public TextCardHolder(View itemView) {
        super(itemView);
    }
}
