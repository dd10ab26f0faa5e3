package app.chat.cards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import listeners.ChatCardListener;

/** A card row with a text input: the chat screen it reports to and the cards' shared scope. */
public abstract class InputViewHolder extends RecyclerView.ViewHolder {
    public static Lazy scope;
    public ChatCardListener listener;

    public InputViewHolder(View itemView) {
        super(itemView);
    }
}
