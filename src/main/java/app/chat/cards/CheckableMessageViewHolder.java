/*
 * RecyclerView row holder with a container, a check box and subject text; the constructor sets
 * none of them, so they stay null until assigned elsewhere.
 */
package app.chat.cards;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.recyclerview.widget.RecyclerView;

public final class CheckableMessageViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public AppCompatCheckBox checkBox;
    public TextView subject;

    public CheckableMessageViewHolder(View itemView) {
        super(itemView);
    }
}
