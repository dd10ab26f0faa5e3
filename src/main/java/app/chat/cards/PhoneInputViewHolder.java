/*
 * Binds a chat card that asks the user for a phone number. The card has an optional image, a
 * country-code label that opens a picker, a number field with a send button, an error line and a
 * time label. bind shows the input only for the last message of a chat in status 2, 5 or 6 whose
 * meta carries an input card. It fills the field from saved form state first, then from the card's
 * own value and code, and otherwise clears it and shows a default code. Each edit is written back
 * into the shared form state under "value" and "ccode", which is what lets a later bind restore
 * the text. The default code comes from the network or locale country, looked up in a
 * dialling-code table.
 */
package app.chat.cards;

import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.bumptech.glide.c_2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Pattern;

import app.chat.messages2.MessageBinder;
import app.receiver2.DelayedRunnable;
import countries.CountryCodes;
import images.ImageLoader;
import listeners.CardActionListener;
import listeners.ChatCardListener;
import preferences.MessageUtils;
import prefs.ChatPreferences;

public final class PhoneInputViewHolder extends InputViewHolder implements TextWatcher
{
    public final ImageView cardImage;
    public final CardActionListener config;
    public final TextView ccodeText;
    public final LinearLayout ccodeLayout;
    public final ImageView ccodeDropdown;
    public final RelativeLayout sendButton;
    public final EditText phoneEdit;
    public final LinearLayout phoneParent;
    public final TextView errorView;
    /**
     * Shared form state: its inputValues table holds the typed number under "value" and the shown
     * code under "ccode".
     */
    public final MessageBinder formState;
    public final TextView timeView;
    
    /**
     * Looks up every child view once and applies the regular font. The number field also gets a
     * background built from a theme colour and a 4dp value before setupEditText runs on it.
     */
    public PhoneInputViewHolder(final ConstraintLayout layout, final ConstraintLayout contentLayout, final CardActionListener config, final MessageBinder formState, final ChatCardListener chatCardListener) {
        super(layout, chatCardListener);
        this.contentLayout = contentLayout;
        this.config = config;
        this.formState = formState;
        this.cardImage = (ImageView)layout.findViewById(R.id.siq_chat_card_image);
        this.ccodeLayout = (LinearLayout)layout.findViewById(R.id.siq_chat_card_input_ccode);
        this.ccodeText = (TextView)layout.findViewById(R.id.siq_chat_card_input_ccode_text);
        this.ccodeText.setTypeface(ChatPreferences.getInstance().regularFont);
        this.ccodeDropdown = (ImageView)layout.findViewById(R.id.siq_chat_card_input_ccode_dropdown);
        this.phoneEdit = (EditText)layout.findViewById(R.id.siq_chat_card_input_phone_edittext);
        this.phoneEdit.setBackground(c_2.x0(c_2.y0(this.phoneEdit.getContext(), R.attr.siq_chat_card_button_backgroundcolor), ChatPreferences.dpToPx(4.0f), 0, 0));
        this.phoneEdit.setTypeface(ChatPreferences.getInstance().regularFont);
        this.setupEditText(this.phoneEdit);
        this.phoneParent = (LinearLayout)layout.findViewById(R.id.siq_chat_card_input_phone_parent);
        this.sendButton = (RelativeLayout)layout.findViewById(R.id.siq_chat_card_input_send_button);
        this.errorView = (TextView)layout.findViewById(R.id.siq_chat_card_input_errorview);
        this.errorView.setTypeface(ChatPreferences.getInstance().regularFont);
        this.timeView = (TextView)layout.findViewById(R.id.siq_input_phone_timetextview);
        this.timeView.setTypeface(ChatPreferences.getInstance().regularFont);
    }
    
    @Override
    public final void bind(final SalesIQChat salesIQChat, final Message message) {
        super.bind(salesIQChat, message);
        // The message text is bound before the card parts. The last argument is true for every
        // message except the last one.
        MessageBinder.bindText(this.getMessageTextView(), message.getContent(), message, this.isOutgoing(), !message.isLastMessage());
        final ImageView ccodeDropdown = this.ccodeDropdown;
        ccodeDropdown.setColorFilter(c_2.y0(ccodeDropdown.getContext(), R.attr.siq_dropdown_downarrow_iconcolor));
        boolean imageHidden;
        // The image is shown only when the meta, its display card and a card image all exist.
        // imageHidden records the result for the time label at the end.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && MessageUtils.findCardImage(message) != null) {
            this.cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedImage(this.cardImage, message.getMeta().getDisplayCard().getImage(), 10.0f);
            imageHidden = false;
        }
        else {
            this.cardImage.setVisibility(View.GONE);
            imageHidden = true;
        }
        // The click action is attached even when the image is hidden.
        this.cardImage.setOnClickListener(new ActionClickListener(this, message, 8));
        // True when neither the card image nor the phone input is shown
        boolean noCardContent = false;
        // The input appears only for the newest message, only while the chat status is 2, 5 or 6,
        // and only when the meta has an input card. Any other message goes to the else branch,
        // which hides the input.
        if (message.isLastMessage() && salesIQChat != null && (salesIQChat.getStatus() == 2 || salesIQChat.getStatus() == 6 || salesIQChat.getStatus() == 5) && message.getMeta() != null && message.getMeta().getInputCard() != null) {
            this.phoneParent.setVisibility(View.VISIBLE);
            this.phoneEdit.setHint(message.getMeta().getInputCard().getPlaceholder());
            final Hashtable formValues = this.formState.inputValues;
            String savedValue;
            String savedCode;
            // With no saved form state, both saved values stay null, so the checks below fall
            // through to the card's own data.
            if (formValues != null) {
                savedValue = (String)formValues.get("value");
                savedCode = (String)formValues.get("ccode");
            }
            else {
                savedCode = null;
                savedValue = null;
            }
            final ArrayList countries = CountryCodes.getCountryList();
            // Saved text takes precedence over the card's data, so a rebound row keeps what the
            // user typed. The cursor is placed after the last character.
            if (savedValue != null && savedValue.length() > 0) {
                this.phoneEdit.setText(savedValue);
                this.phoneEdit.setSelection(this.phoneEdit.getText().toString().length());
                this.ccodeText.setText(savedCode);
            }
            else if (message.getMeta() != null && message.getMeta().getInputCard() != null && (message.getMeta().getInputCard().getValue() != null || message.getMeta().getInputCard().getCountryCode() != null)) {
                final Hashtable hashtable = new Hashtable();
                String value = message.getMeta().getInputCard().getValue();
                if (value != null) {
                    // Every occurrence of the country code is removed from the value. For example,
                    // value "+919876543210" with code "+91" becomes "9876543210", so the code is
                    // not shown twice.
                    if (message.getMeta().getInputCard().getCountryCode() != null && value.contains(message.getMeta().getInputCard().getCountryCode())) {
                        value = value.replace(message.getMeta().getInputCard().getCountryCode(), "");
                    }
                    hashtable.put("value", value);
                }
                String countryCode;
                if (message.getMeta().getInputCard().getCountryCode() != null) {
                    hashtable.put("ccode", message.getMeta().getInputCard().getCountryCode());
                    countryCode = message.getMeta().getInputCard().getCountryCode();
                }
                else {
                    // The default code is only displayed; it is not put into the new table, so
                    // "ccode" stays absent until the first edit stores it.
                    countryCode = this.getDefaultCountryCode();
                }
                // Replacing the form state seeds it with the card's values, so the next bind takes
                // the saved-text branch whenever a value was present.
                this.formState.inputValues = hashtable;
                this.phoneEdit.setText(value);
                this.phoneEdit.setSelection(this.phoneEdit.getText().toString().length());
                this.ccodeText.setText(countryCode);
            }
            else {
                // With nothing saved and nothing on the card, the field is cleared and the default
                // code is shown.
                this.phoneEdit.setText(null);
                this.ccodeText.setText(this.getDefaultCountryCode());
            }
            // Queued on the field's message queue, so it runs on the UI thread after this bind has
            // finished.
            this.phoneEdit.post(new DelayedRunnable(29, this));
            // Shows the error when a non-empty entry is not a valid phone number
            this.showPhoneError(this.phoneEdit.getText().toString().trim().length() > 0 && !Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))").matcher(this.phoneEdit.getText().toString().trim()).matches(), message.getMeta());
            MessageViewHolder.focusInput(this.phoneEdit);
            // The send button uses the accent colour, while the field and the code picker use the
            // card button colour; all three get the same 3dp size argument.
            this.applyBackground(this.sendButton, ChatPreferences.dpToPx(3.0f), R.attr.colorAccent);
            this.applyBackground(this.phoneEdit, ChatPreferences.dpToPx(3.0f), R.attr.siq_chat_card_button_backgroundcolor);
            this.applyBackground(this.ccodeLayout, ChatPreferences.dpToPx(3.0f), R.attr.siq_chat_card_button_backgroundcolor);
            // Both listeners are created anew on each bind, so they refer to the current message
            // and country list.
            this.sendButton.setOnClickListener(new TelephoneSubmitListener(this, message));
            this.ccodeLayout.setOnClickListener(new ActionClickListener(this, countries, 9));
        }
        else {
            // With no input shown, the time label's flag follows whether the image is hidden too.
            this.phoneParent.setVisibility(View.GONE);
            noCardContent = imageHidden;
        }
        this.bindTime(message, noCardContent, this.timeView);
    }
    
    // Dialling code of the network or locale country, "+1" when unknown
    public final String getDefaultCountryCode() {
        // The number field serves only as a source of a Context.
        final View view = this.phoneEdit;
        String code = null;
        String country = null;
        try {
            // "phone" is the telephony service name. A missing service or a null or empty network
            // country falls back to the locale's country.
            final TelephonyManager telephonyManager = (TelephonyManager)view.getContext().getSystemService("phone");
            if (telephonyManager != null) {
                country = telephonyManager.getNetworkCountryIso();
            }
            else {
                country = null;
            }
            if (country == null || country.length() == 0) {
                country = view.getContext().getResources().getConfiguration().locale.getCountry();
            }
        }
        catch (Exception ex) {
            // If the lookup throws, country can still be null, and the result falls to the
            // default.
            LiveChatUtil.log(ex);
        }
        // The table lives in a static field and is built only on the first call; later calls reuse
        // it. It maps upper-case two-letter country codes to dialling codes.
        if (CountryCodes.codeMap == null) {
            CountryCodes.codeMap = (Hashtable)c_2.N0("{\"TL\":\"+670\",\"TK\":\"+690\",\"TJ\":\"+992\",\"TH\":\"+66\",\"TG\":\"+228\",\"GY\":\"+592\",\"TD\":\"+235\",\"TC\":\"+1-649\",\"GW\":\"+245\",\"GU\":\"+1-671\",\"GT\":\"+502\",\"GR\":\"+30\",\"GQ\":\"+240\",\"GP\":\"+590\",\"SZ\":\"+268\",\"SY\":\"+963\",\"GN\":\"+224\",\"SX\":\"+599\",\"GM\":\"+220\",\"GL\":\"+299\",\"SV\":\"+503\",\"ST\":\"+239\",\"GI\":\"+350\",\"SS\":\"+211\",\"GH\":\"+233\",\"SR\":\"+597\",\"GG\":\"+44-1481\",\"GF\":\"+594\",\"GE\":\"+995\",\"GD\":\"+1-473\",\"SO\":\"+252\",\"SN\":\"+221\",\"SM\":\"+378\",\"GB\":\"+44\",\"SL\":\"+232\",\"GA\":\"+241\",\"SK\":\"+421\",\"SJ\":\"+47\",\"SI\":\"+386\",\"SH\":\"+290\",\"SG\":\"+65\",\"SE\":\"+46\",\"SD\":\"+249\",\"SC\":\"+248\",\"SB\":\"+677\",\"SA\":\"+966\",\"FR\":\"+33\",\"FO\":\"+298\",\"FM\":\"+691\",\"RW\":\"+250\",\"FK\":\"+500\",\"FJ\":\"+679\",\"RU\":\"+7\",\"FI\":\"+358\",\"RS\":\"+381\",\"RO\":\"+40\",\"RE\":\"+262\",\"ET\":\"+251\",\"ES\":\"+34\",\"ER\":\"+291\",\"EH\":\"+212\",\"EG\":\"+20\",\"EE\":\"+372\",\"EC\":\"+593\",\"DZ\":\"+213\",\"QA\":\"+974\",\"DO\":\"+1-809\",\"PY\":\"+595\",\"DM\":\"+1-767\",\"PW\":\"+680\",\"DK\":\"+45\",\"DJ\":\"+253\",\"PT\":\"+351\",\"PS\":\"+970\",\"PR\":\"+1-787\",\"DE\":\"+49\",\"PN\":\"+870\",\"PM\":\"+508\",\"PL\":\"+48\",\"PK\":\"+92\",\"PH\":\"+63\",\"PG\":\"+675\",\"CZ\":\"+420\",\"PF\":\"+689\",\"CY\":\"+357\",\"PE\":\"+51\",\"CX\":\"+61\",\"CW\":\"+599\",\"CV\":\"+238\",\"CU\":\"+53\",\"PA\":\"+507\",\"CR\":\"+506\",\"CO\":\"+57\",\"CN\":\"+86\",\"CM\":\"+237\",\"CL\":\"+56\",\"CK\":\"+682\",\"CI\":\"+225\",\"CH\":\"+41\",\"CG\":\"+242\",\"CF\":\"+236\",\"CD\":\"+243\",\"CC\":\"+61\",\"OM\":\"+968\",\"CA\":\"+1\",\"BZ\":\"+501\",\"BY\":\"+375\",\"BW\":\"+267\",\"BT\":\"+975\",\"BS\":\"+1-242\",\"BR\":\"+55\",\"BQ\":\"+599\",\"BO\":\"+591\",\"NZ\":\"+64\",\"BN\":\"+673\",\"BM\":\"+1-441\",\"BL\":\"+590\",\"BJ\":\"+229\",\"NU\":\"+683\",\"BI\":\"+257\",\"BH\":\"+973\",\"BG\":\"+359\",\"NR\":\"+674\",\"BF\":\"+226\",\"BE\":\"+32\",\"NP\":\"+977\",\"BD\":\"+880\",\"NO\":\"+47\",\"BB\":\"+1-246\",\"BA\":\"+387\",\"NL\":\"+31\",\"ZW\":\"+263\",\"NI\":\"+505\",\"NG\":\"+234\",\"AZ\":\"+994\",\"NF\":\"+672\",\"NE\":\"+227\",\"AX\":\"+358-18\",\"AW\":\"+297\",\"NC\":\"+687\",\"ZM\":\"+260\",\"AU\":\"+61\",\"NA\":\"+264\",\"AT\":\"+43\",\"AS\":\"+1-684\",\"AR\":\"+54\",\"MZ\":\"+258\",\"AO\":\"+244\",\"MY\":\"+60\",\"AM\":\"+374\",\"MX\":\"+52\",\"AL\":\"+355\",\"MW\":\"+265\",\"MV\":\"+960\",\"MU\":\"+230\",\"ZA\":\"+27\",\"AI\":\"+1-264\",\"MT\":\"+356\",\"MS\":\"+1-664\",\"AG\":\"+1-268\",\"MR\":\"+222\",\"AF\":\"+93\",\"MQ\":\"+596\",\"AE\":\"+971\",\"MP\":\"+1-670\",\"AD\":\"+376\",\"MO\":\"+853\",\"MN\":\"+976\",\"MM\":\"+95\",\"ML\":\"+223\",\"MK\":\"+389\",\"YT\":\"+262\",\"MH\":\"+692\",\"MG\":\"+261\",\"MF\":\"+590\",\"ME\":\"+382\",\"MD\":\"+373\",\"MC\":\"+377\",\"MA\":\"+212\",\"LY\":\"+218\",\"YE\":\"+967\",\"LV\":\"+371\",\"LU\":\"+352\",\"LT\":\"+370\",\"LS\":\"+266\",\"LR\":\"+231\",\"LK\":\"+94\",\"LI\":\"+423\",\"LC\":\"+1-758\",\"LB\":\"+961\",\"LA\":\"+856\",\"KZ\":\"+7\",\"KY\":\"+1-345\",\"KW\":\"+965\",\"KR\":\"+82\",\"KP\":\"+850\",\"KN\":\"+1-869\",\"KM\":\"+269\",\"KI\":\"+686\",\"KH\":\"+855\",\"WS\":\"+685\",\"KG\":\"+996\",\"KE\":\"+254\",\"WF\":\"+681\",\"JP\":\"+81\",\"JO\":\"+962\",\"JM\":\"+1-876\",\"VU\":\"+678\",\"JE\":\"+44-1534\",\"VN\":\"+84\",\"VI\":\"+1-340\",\"VG\":\"+1-284\",\"VE\":\"+58\",\"VC\":\"+1-784\",\"VA\":\"+379\",\"IT\":\"+39\",\"IS\":\"+354\",\"IR\":\"+98\",\"IQ\":\"+964\",\"IO\":\"+246\",\"UZ\":\"+998\",\"IN\":\"+91\",\"UY\":\"+598\",\"IM\":\"+44-1624\",\"IL\":\"+972\",\"US\":\"+1\",\"IE\":\"+353\",\"ID\":\"+62\",\"UM\":\"+1\",\"UG\":\"+256\",\"UA\":\"+380\",\"HU\":\"+36\",\"HT\":\"+509\",\"HR\":\"+385\",\"TZ\":\"+255\",\"HN\":\"+504\",\"TW\":\"+886\",\"TV\":\"+688\",\"HK\":\"+852\",\"TT\":\"+1-868\",\"TR\":\"+90\",\"TO\":\"+676\",\"TN\":\"+216\",\"TM\":\"+993\"}");
        }
        // The key is upper-cased before the lookup, so "in" becomes "IN" and yields "+91". A
        // country absent from the table leaves code null.
        if (country != null && CountryCodes.codeMap.containsKey(country.toUpperCase())) {
            code = (String)CountryCodes.codeMap.get(country.toUpperCase());
        }
        return code == null || code.trim().length() == 0 ? "+1" : code;
    }
    
    /**
     * Shows or hides the error line. The text is the first entry of the input card's error list,
     * or the built-in phone error string when that list is null or empty. With no input card, the
     * line is made visible and keeps whatever text it already had. In bind, "9876543210" matches
     * the 8-to-11-digit branch of the pattern and hides the error, while "12345" matches neither
     * branch and shows it.
     */
    public final void showPhoneError(final boolean show, final Message.Meta meta) {
        if (show) {
            this.errorView.setVisibility(View.VISIBLE);
            if (meta.getInputCard() != null) {
                final List<String> error = meta.getInputCard().getError();
                if (error != null && error.size() > 0) {
                    this.errorView.setText(String.valueOf(error.get(0)));
                }
                else {
                    this.errorView.setText(R.string.livechat_messages_prechatform_traditional_phone_error);
                }
            }
        }
        else {
            this.errorView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
        // Any edit hides the error, and it stays hidden until the next bind checks the number
        // again.
        this.errorView.setVisibility(View.GONE);
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        final MessageBinder formState = this.formState;
        Hashtable formValues;
        // A missing table is created here, so the first keystroke starts the form state even when
        // bind did not seed it.
        if ((formValues = formState.inputValues) == null) {
            formValues = new Hashtable();
        }
        formValues.put("value", charSequence.toString());
        // The code is read from the label at every keystroke, so a change to the label alone is
        // recorded only with the next edit.
        formValues.put("ccode", this.ccodeText.getText().toString());
        formState.inputValues = formValues;
    }
}
