/*
 * Toggles one option of a choice card when its row is tapped. The shared selection state lives in
 * the DropdownPopup's ChatCardViewHolder and is kept in step with the row checkbox. Single-choice
 * mode keeps at most one value, and multi-choice mode enforces maxSelection. Every tap ends by
 * handing the selected list to the popup's listener.
 */
package app.chat.cards;

import android.view.View;
import android.widget.Toast;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.ArrayList;

import app.chat.ui.SelectionCallback;

public final class OptionSelectListener implements View.OnClickListener {
    public final Message.RespondedMessage.Value option;
    /**
     * This row's option text, compared case-insensitively with the state's selectedValue when the
     * option is deselected.
     */
    public final String selectedValue;
    public final DropdownPopup adapter;
    public final CheckableMessageViewHolder holder;

    public OptionSelectListener(DropdownPopup optionGroup, Message.RespondedMessage.Value value, CheckableMessageViewHolder optionHolder, String selectedValue) {
        this.adapter = optionGroup;
        this.option = value;
        this.holder = optionHolder;
        this.selectedValue = selectedValue;
    }

    @Override
    public final void onClick(View view) {
        DropdownPopup optionGroup = this.adapter;
        ChatCardViewHolder selectionState = optionGroup.state;
        boolean isMultiple = selectionState.isMultiple;
        String selected = this.selectedValue;
        Message.RespondedMessage.Value value = this.option;
        CheckableMessageViewHolder optionHolder = this.holder;
        if (!isMultiple) {
            // Tapping the option already chosen clears the selection; tapping another one replaces
            // it.
            if (selectionState.selectedValues.contains(value)) {
                optionGroup.state.selectedValues.clear();
                optionHolder.checkBox.setChecked(false);
                Message.RespondedMessage.Value selectedOption = optionGroup.state.selectedValue;
                if (selectedOption != null && selectedOption.getValue() != null && optionGroup.state.selectedValue.getValue().equalsIgnoreCase(selected)) {
                    optionGroup.state.selectedValue = null;
                }
            } else {
                optionGroup.state.selectedValues.clear();
                optionGroup.state.selectedValues.add(value);
                optionHolder.checkBox.setChecked(true);
            }
            // Only single-choice taps refresh the popup, since they may clear a value shown on
            // another row.
            optionGroup.state.dropdownPopup.refresh();
        } else if (!selectionState.selectedValues.contains(value)) {
            ChatCardViewHolder currentState = optionGroup.state;
            // A limit of 0 means unlimited selections
            if (currentState.maxSelection == 0 || currentState.selectedValues.size() != optionGroup.state.maxSelection) {
                optionHolder.checkBox.setChecked(true);
                optionGroup.state.selectedValues.add(value);
            } else {
                Toast.makeText(optionHolder.container.getContext(), R.string.livechat_widgets_select_limit_exceed, 0).show();
                optionHolder.checkBox.setChecked(false);
            }
        } else {
            optionHolder.checkBox.setChecked(false);
            optionGroup.state.selectedValues.remove(value);
            // selectedValue is cleared only when its text matches this row's, so removing a
            // different option leaves it set.
            Message.RespondedMessage.Value selectedOption = optionGroup.state.selectedValue;
            if (selectedOption != null && selectedOption.getValue() != null && optionGroup.state.selectedValue.getValue().equalsIgnoreCase(selected)) {
                optionGroup.state.selectedValue = null;
            }
        }
        // The listener must be a SelectionCallback or the cast throws; it receives the live
        // selectedValues list and itself as the second argument.
        Object selectionListener = optionGroup.listener;
        ArrayList list = optionGroup.state.selectedValues;
        ((SelectionCallback) selectionListener).onSelectionChanged(list, selectionListener);
    }
}
