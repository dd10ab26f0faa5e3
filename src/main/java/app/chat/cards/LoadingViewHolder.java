/*
 * Holds the views of a loading row in a RecyclerView. The constructor leaves all four view fields
 * null, so whoever creates the holder must assign them.
 */
package app.chat.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {

    public View loadingView;
    public LinearLayout loadingParent;
    public ProgressBar progressBar;
    public TextView loadingText;

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
