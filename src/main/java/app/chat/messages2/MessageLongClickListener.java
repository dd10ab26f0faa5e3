/*
 * Handles a long press on a message row. It reads the row's current adapter position, takes the
 * Message at that position from the adapter's list and hands it to the card listener, cast to
 * ChatFragment. It returns true in every case, so the long press always counts as consumed.
 */
package app.chat.messages2;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.chat4.ChatFragment;

import listeners.ChatCardListener;

import kotlin.jvm.internal.Intrinsics;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final MessageBinder adapter;
    public final ViewHolder viewHolder;

    public MessageLongClickListener(MessageBinder adapter, ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        MessageBinder adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ViewHolder viewHolder = this.viewHolder;
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        ChatCardListener cardListener = adapter.cardListener;
        if (cardListener != null) {
            // The holder must be a MessageViewHolder. Reading the position at press time, not when
            // the listener was made, keeps it correct after rows move.
            int position = ((app.chat.cards.MessageViewHolder) viewHolder).getAdapterPosition();
            // NO_POSITION means the row is being removed or not yet laid out, so the press is
            // consumed with no action.
            if (position == RecyclerView.NO_POSITION) {
                return true;
            }
            Message message = (Message) adapter.messages.get(position);
            // The card listener must be a ChatFragment, or this cast throws ClassCastException.
            ChatFragment chatFragment = (ChatFragment) cardListener;
            Intrinsics.checkNotNullParameter(message, "message");
            chatFragment.onMessageLongClicked(message);
        }
        return true;
    }
}
