/*
 * Holds the four views of one card action row. ActionsAdapter.onCreateViewHolder looks them up and
 * assigns these public fields right after construction, so they are null before that.
 */
package app.chat.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionItemViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout actionsParent;
    public View dividerView;
    public TextView labelView;
    public ProgressBar progressBar;

    public ActionItemViewHolder(View view) {
        super(view);
    }
}
