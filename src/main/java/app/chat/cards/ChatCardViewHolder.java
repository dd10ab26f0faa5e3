/*
 * Binds a chat card message that can show a display image and, when it is the last message of an
 * active chat, a dropdown input built from the message's input card. bind copies the card metadata
 * into mutable fields: options, the pre-selected value, the multiple flag, the selection limits
 * and the select label. It then hands this holder and the pre-selected value to a ClickDispatcher
 * attached to the dropdown. filterOptions narrows an options array by label. The time text is
 * shown only when neither the image nor the dropdown is visible.
 */
package app.chat.cards;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import app.chat.messages2.MessageBinder;
import app.chat.ui.ClickDispatcher;
import images.ImageLoader;
import prefs.ChatPreferences;
import preferences.MessageUtils;
import listeners.CardActionListener;
import listeners.ChatCardListener;

import java.util.ArrayList;
import java.util.regex.Pattern;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ChatCardViewHolder extends MessageViewHolder {
    public final ImageView cardImage;
    public final LinearLayout dropdownParent;
    public final TextView dropdownText;
    public final TextView timeText;
    /**
     * Options of the current input card. bind sets this to null when the card has no options, so
     * readers must check for null.
     */
    public JsonArray inputOptions;

    public final RelativeLayout dropdownButtonParent;
    public final ArrayList selectedValues;
    public DropdownPopup dropdownPopup;
    /**
     * Defaults to true until bind reads an input card. bind then sets it to false unless the card
     * explicitly says true.
     */
    public boolean isMultiple;

    /**
     * Both limits are copied from the input card in bind and stay 0 until then.
     */
    public int maxSelection;

    public int minSelection;

    public String selectLabel;

    /**
     * The option marked selected in the card, or null. If several options are marked, the last one
     * in the array wins.
     */
    public Message.RespondedMessage.Value selectedValue;

    public final ChatCardListener actionCallback;

    public final CardActionListener inputCallback;

    /** Returns the object options whose label contains the query, ignoring case. */
    public static JsonArray filterOptions(CharSequence query, JsonArray options) {
        // Pattern.quote makes the query literal, so '.' or '*' match only themselves, and an empty
        // query keeps every labelled option. Non-object elements and objects without a label are
        // dropped. Example: query "ap" keeps {"label":"Apple"} and {"label":"Grape"} but not
        // {"label":"Pear"}.
        JsonArray result = new JsonArray();
        for (int i = 0; i < options.size(); i++) {
            JsonElement jsonElement = (JsonElement) options.get(i);
            if (jsonElement instanceof JsonObject) {
                JsonObject element = jsonElement.getAsJsonObject();
                if (element.get("label") != null && element.get("label").getAsString() != null
                        && Pattern.compile(Pattern.quote(query.toString()), 2).matcher(element.get("label").getAsString()).find()) {
                    result.add(element);
                }
            }
        }
        return result;
    }

    public ChatCardViewHolder(ConstraintLayout baseLayout, ConstraintLayout contentLayout, CardActionListener inputCallback, ChatCardListener actionCallback) {
        super(baseLayout);
        // These defaults mean a holder that is never bound with an input card still has an empty
        // option list, no selection and zero limits.
        this.inputOptions = new JsonArray();
        this.selectedValues = new ArrayList();
        this.dropdownPopup = null;
        this.isMultiple = true;
        this.maxSelection = 0;
        this.minSelection = 0;
        this.selectedValue = null;
        this.contentLayout = contentLayout;
        this.actionCallback = actionCallback;
        this.inputCallback = inputCallback;
        ImageView imageView = (ImageView) baseLayout.findViewById(R.id.siq_chat_card_image);
        this.cardImage = imageView;
        TextView textView = (TextView) baseLayout.findViewById(R.id.siq_chat_card_dropdown_edittext);
        this.dropdownText = textView;

        Context context = textView.getContext();
        int attributeName = R.attr.siq_chat_card_button_backgroundcolor;
        int colorAttr = com.bumptech.glide.c_2.y0(context, attributeName);
        float radius = ChatPreferences.dpToPx(4.0F);
        textView.setBackground(com.bumptech.glide.c_2.x0(colorAttr, radius, 0, 0));
        textView.setTypeface(ChatPreferences.getTypefaces().regular);
        LinearLayout dropdownParent = (LinearLayout) baseLayout.findViewById(R.id.siq_chat_card_dropdown_parent);
        this.dropdownParent = dropdownParent;
        this.dropdownButtonParent = (RelativeLayout) baseLayout.findViewById(R.id.siq_chat_card_dropdown_button_parent);
        ImageView imageView3 = (ImageView) baseLayout.findViewById(R.id.siq_chat_card_dropdown_button);
        imageView3.setColorFilter(com.bumptech.glide.c_2.y0(imageView3.getContext(), R.attr.siq_dropdown_downarrow_iconcolor), PorterDuff.Mode.SRC_ATOP);

        TextView textView2 = (TextView) baseLayout.findViewById(R.id.siq_dropdown_timetextview);
        this.timeText = textView2;
        textView2.setTypeface(ChatPreferences.getTypefaces().regular);
    }

    @Override
    public final void bind(SalesIQChat chat, Message message) {
        boolean showTime;
        super.bind(chat, message);
        TextView textView = getTextView();
        String content = message.getContent();
        boolean isLastMessage = message.isLastMessage();
        MessageBinder.bindMessageText(textView, content, message,true, !isLastMessage);
        ImageView imageView = this.cardImage;
        // The image shows only when there is a display card and MessageUtils finds a card image
        // for it. Otherwise the image is hidden and showTime starts true.
        if (message.getMeta() == null || message.getMeta().getDisplayCard() == null || MessageUtils.getCardImage(message) == null) {
            imageView.setVisibility(View.GONE);
            showTime = true;
        } else {
            showTime = false;
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadRounded(imageView, message.getMeta().getDisplayCard().getImage(), 10.0F);
        }

        // The listener is attached even while the image is hidden, so it is replaced on every bind
        // of a recycled holder.
        imageView.setOnClickListener(new ActionClickListener(this, message, 2));

        boolean isLastMessage2 = message.isLastMessage();
        LinearLayout dropdownParent = this.dropdownParent;
        // The dropdown is offered only for the last message, when it has an input card and the
        // chat's status is 2, 5 or 6. A null chat, any other status or an older message hides it.
        if (isLastMessage2 && message.getMeta() != null && message.getMeta().getInputCard() != null && chat != null &&
                (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            dropdownParent.setVisibility(View.VISIBLE);
            String selectFrom = message.getMeta().getInputCard().getPlaceholder();
            this.dropdownText.setText(selectFrom);
            this.inputOptions = message.getMeta().getInputCard().getOptions() != null ? message.getMeta().getInputCard().getOptions().getAsJsonArray() : null;
            // Reset before scanning so that a recycled holder does not keep the previous message's
            // selection when no option is marked.
            this.selectedValue = null;
            if (this.inputOptions != null) {
                for (int i = 0; i < this.inputOptions.size(); i++) {
                    JsonElement jsonElement = (JsonElement) this.inputOptions.get(i);
                    if (jsonElement instanceof JsonObject) {
                        JsonObject obj = jsonElement.getAsJsonObject();
                        if (obj.has("selected")) {
                            if (Boolean.TRUE.equals(obj.get("selected").getAsBoolean())) {
                                this.selectedValue = new Message.RespondedMessage.Value(obj.get("value").getAsString(), obj.get("label").getAsString());
                            }
                        }
                    }
                }
            }
            // A null isMultiple counts as false, as does any value other than TRUE.
            this.isMultiple = message.getMeta().getInputCard().isMultiple() != null && Boolean.TRUE.equals(message.getMeta().getInputCard().isMultiple());
            this.maxSelection = message.getMeta().getInputCard().getMaximumSelection();
            this.minSelection = message.getMeta().getInputCard().getMinimumSelection();
            this.selectLabel = message.getMeta().getInputCard().getSelectLabel();

            // The dispatcher captures selectedValue as it is now, and the row and the arrow share
            // this one instance, so both react identically to a tap.
            ClickDispatcher dispatcher = new ClickDispatcher(this, this.selectedValue, 12);
            dropdownParent.setOnClickListener(dispatcher);
            this.dropdownButtonParent.setOnClickListener(dispatcher);
            // The time is hidden while the dropdown is visible, whether or not there is an image.
            showTime = false;
        } else {
            dropdownParent.setVisibility(View.GONE);
        }
        bindTime(message, showTime, this.timeText);
    }

}
