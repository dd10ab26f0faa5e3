/*
 * Confirms a dropdown card's choices from its dialog. With enough selections it closes the dialog
 * and sends the chosen labels as one chat message. It then clears the selection held on the view
 * holder.
 */
package app.chat.cards;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.chat4.ChatFragment;
import app.message.MessageType;
import androidx.appcompat.app.AlertDialog;
import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class DropdownConfirmClickListener implements View.OnClickListener {
    public final ChatCardViewHolder owner;
    public final AlertDialog dialog;

    public DropdownConfirmClickListener(ChatCardViewHolder owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ChatCardViewHolder owner = this.owner;
        // An empty selection goes to requireMinSelection and is not sent. A non-empty selection
        // below minSelection shows a toast and leaves the dialog open.
        if (owner.selectedValues.size() > 0) {
            if (owner.selectedValues.size() < owner.minSelection) {
                Toast.makeText(owner.itemView.getContext(), owner.itemView.getContext().getString(R.string.minimum_selections_are_required, owner.minSelection), Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            ((ChatFragment) owner.cardListener).sendTextMessage(TextUtils.join(", ", Message.RespondedMessage.Value.getLabels(owner.selectedValues)), MessageType.WidgetInputDropdown, json.GsonProvider.gson.toJson(owner.selectedValues), null);
            owner.selectedValues.clear();
            return;
        }
        owner.requireMinSelection(owner.minSelection);
    }
}
