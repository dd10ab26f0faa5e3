/*
 * Click handler for one option row of a dropdown. It toggles the option's value in the card's
 * selectedValues and mirrors that on the row's checkbox. In multiple mode, an add is refused with
 * a toast once maxSelection is reached, and a maxSelection of 0 means no limit. Single mode keeps
 * at most one value and calls dropdownPopup.d() after each click. Every click ends by passing
 * selectedValues to the popup's callback.
 */
package app.chat.cards;

import android.view.View;
import android.widget.Toast;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import app.chat.ui.SelectionCallback;

public final class OptionClickListener implements View.OnClickListener {
    public final String label;
    public final Message.RespondedMessage.Value value;
    public final CheckableMessageViewHolder holder;
    public final DropdownPopup group;

    public OptionClickListener(DropdownPopup group, Message.RespondedMessage.Value value, CheckableMessageViewHolder holder, String label) {
        this.group = group;
        this.value = value;
        this.holder = holder;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        DropdownPopup entry = group;

        if (entry.card.isMultiple) {
            if (!entry.card.selectedValues.contains(value)) {
                // For example, with maxSelection 3 and three values chosen, a fourth tap only
                // shows the toast and leaves the checkbox unchecked.
                if (entry.card.maxSelection != 0 && (entry.card.selectedValues.size() == entry.card.maxSelection)) {
                    Toast.makeText(holder.container.getContext(), R.string.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                } else {
                    holder.checkBox.setChecked(true);
                    entry.card.selectedValues.add(value);
                }
            } else {
                holder.checkBox.setChecked(false);
                entry.card.selectedValues.remove(value);

                // Removing a value also clears selectedValue when its label matches this option's
                // label, ignoring case.
                if (entry.card.selectedValue != null && entry.card.selectedValue.getLabel() != null && entry.card.selectedValue.getLabel().equalsIgnoreCase(label)) {
                    entry.card.selectedValue = null;
                }
            }
        } else {
            // Single mode always drops selectedValue. Tapping the chosen option again empties the
            // selection entirely.
            entry.card.selectedValue = null;
            if (!entry.card.selectedValues.contains(value)) {
                entry.card.selectedValues.clear();
                entry.card.selectedValues.add(value);
                holder.checkBox.setChecked(true);
            } else {
                entry.card.selectedValues.clear();
                holder.checkBox.setChecked(false);
            }
            entry.card.dropdownPopup.d();
        }
        ((SelectionCallback) entry.callback).onSelectionChanged(entry.card.selectedValues, entry.callback);
    }
}
