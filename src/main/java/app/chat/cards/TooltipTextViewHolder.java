package app.chat.cards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A message row whose text, when cut off, shows in full as a tooltip on a long press (LongClickHandler). */
public final class TooltipTextViewHolder extends RecyclerView.ViewHolder {
    /** The row's view type in the message list. */
    public static final int ITEM_TYPE = 1001;

    public TooltipTextViewHolder(View itemView) {
        super(itemView);
        itemView.setOnLongClickListener(new LongClickHandler(1, itemView));
    }
}
