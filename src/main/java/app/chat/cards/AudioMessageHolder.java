package app.chat.cards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat's audio message card as the jobs' runnables reach it (TaskRunnable case 4: its view, on
 * which the file's state is posted). The card's own code waits in pending (AudioMessageViewHolder).
 */
public class AudioMessageHolder extends RecyclerView.ViewHolder {
    /** The message list's view type of audio cards. */
    public static int viewType;

    public AudioMessageHolder(View itemView) {
        super(itemView);
    }
}
