/*
 * Toggles one responded value in a selection list shared with the card holder. A tap first
 * dismisses the dropdown popup, then adds the value if it is absent or removes it if it is
 * present, so the value appears at most once. When the last value is removed, the holder's
 * selected value is cleared to null.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.ArrayList;

public final class RespondedOptionClickListener implements View.OnClickListener
{
    public final ArrayList selected;
    public final ChatCardViewHolder holder;
    public final Message.RespondedMessage.Value value;
    
    public RespondedOptionClickListener(final ChatCardViewHolder holder, final ArrayList selected, final Message.RespondedMessage.Value value) {
        this.holder = holder;
        this.selected = selected;
        this.value = value;
    }
    
    @Override
    public final void onClick(final View view) {
        final ChatCardViewHolder holder = this.holder;
        holder.dropdownPopup.dismiss();
        final ArrayList selected = this.selected;
        final Message.RespondedMessage.Value value = this.value;
        if (!selected.contains(value)) {
            selected.add(value);
        }
        else {
            selected.remove(value);
        }
        if (selected.isEmpty()) {
            holder.selectedValue = null;
        }
    }
}
