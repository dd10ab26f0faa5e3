/*
 * Submit handler for the phone input card. It reads "value" and "ccode" from the owner's form
 * state and checks their concatenation against a phone-number pattern. On a match it sends "code
 * number" as a WidgetInputTelephone message and clears the stored input. Otherwise it asks the
 * owner to show its phone error.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.Hashtable;
import java.util.regex.Pattern;

import app.chat4.ChatFragment;
import app.message.MessageType;

public final class TelephoneSubmitListener implements View.OnClickListener {
    public final PhoneInputViewHolder owner;
    public final Message message;

    public TelephoneSubmitListener(PhoneInputViewHolder holder, Message message) {
        this.owner = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        Hashtable values = this.owner.formState.inputValues;
        String countryCode = null;
        String path = null;
        if (values != null) {
            path = (String) values.get("value");
            countryCode = (String) values.get("ccode");
        }

        // matches() requires the whole string to fit the pattern. It is tested on the code and
        // number joined with no space, e.g. "+1" and "5551234567" give "+15551234567". A null or
        // blank number, or a null code, goes straight to the error branch.
        if (path != null && path.trim().length() > 0 && countryCode != null
                && Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))")
                .matcher(countryCode.trim() + path.trim()).matches()) {
            // The text that is sent puts a space between code and number, unlike the string that
            // was validated.
            String phoneNumber = countryCode.trim() + " " + path.trim();
            listeners.CardActionListener callback = this.owner.config;
            ((ChatFragment) callback).sendTextMessage(phoneNumber, MessageType.WidgetInputTelephone, phoneNumber, null);
            // Clearing inputValues means a second tap without new input finds no values and shows
            // the error instead of sending again.
            this.owner.formState.inputValues = null;
        } else {
            this.owner.showPhoneError(true, this.message.getMeta());
        }

    }
}
