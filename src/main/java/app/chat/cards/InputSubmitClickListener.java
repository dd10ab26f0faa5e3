/*
 * Submits a URL input card. The typed value is trimmed and sent only if it matches the platform's
 * web URL pattern; otherwise the card shows its error state.
 */
package app.chat.cards;

import android.util.Patterns;
import android.view.View;

import app.chat4.ChatFragment;
import app.message.MessageType;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class InputSubmitClickListener implements View.OnClickListener {
    public final InputUrlCard owner;
    public final Message message;

    public InputSubmitClickListener(InputUrlCard owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        InputUrlCard owner = this.owner;
        // The text is read from the "value" key of the renderer's input map. A null map, a missing
        // key or blank text all fall through to the error.
        String inputId = owner.messageRenderer.inputValues != null ? (String) owner.messageRenderer.inputValues.get("value") : null;
        if (inputId != null && inputId.trim().length() > 0) {
            if (Patterns.WEB_URL.matcher(inputId.trim()).matches()) {
                ((ChatFragment) owner.cardListener).sendTextMessage(inputId.trim(), MessageType.WidgetInputUrl, inputId.trim(), null);
                // With the map cleared, a second tap finds no value and shows the error instead of
                // sending again.
                owner.messageRenderer.inputValues = null;
                return;
            }
        }
        owner.showError(true, message.getMeta());
    }
}
