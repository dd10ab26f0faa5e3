/*
 * Handles a click on one option of a card's dropdown. It calls d on the holder's dropdownPopup,
 * then adds or removes the value at index in the shared selectedValues list, and finally reports
 * the list to the callback.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.ArrayList;

import app.chat.ui.SelectionCallback;

public final class SelectionClickListener implements View.OnClickListener {
    public final ChatCardViewHolder owner;
    public final ArrayList selectedValues;
    public final OptionSelectionListener callback;
    public final int index;

    public SelectionClickListener(ChatCardViewHolder owner, ArrayList selectedValues, int index, OptionSelectionListener callback) {
        this.owner = owner;
        this.selectedValues = selectedValues;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        ChatCardViewHolder viewHolder = this.owner;
        viewHolder.dropdownPopup.d();
        ArrayList<Message.RespondedMessage.Value> selected = this.selectedValues;
        // index must be within the bounds of selectedValues.
        Message.RespondedMessage.Value selectedValue = selected.get(this.index);
        if (!selected.contains(selectedValue)) {
            selected.add(selectedValue);
        } else {
            selected.remove(selectedValue);
        }

        // Once the list is empty, the holder's selectedValue is cleared before the callback
        // receives the list and itself; the callback must also implement SelectionCallback.
        if (selected.isEmpty()) {
            viewHolder.selectedValue = null;
        }

        ((SelectionCallback) callback).onSelectionChanged(this.selectedValues, this.callback);
    }
}
