package app.chat.cards;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.chat.messages2.MessageBinder;
import app.chat.ui.ClickDispatcher;
import app.chat4.ChatFragment;
import app.message.MessageType;
import prefs.ChatPreferences;
import images.ImageLoader;
import preferences.MessageUtils;

/**
 * Chat card that shows selectable option chips. The submit button appears only for the
 * multi-select widget type. This class handles button clicks; each chip gets its own
 * MultiSelectClickListener.
 */
public final class OptionsCardHolder extends MessageViewHolder implements View.OnClickListener {
    public final ConstraintLayout imageContainer;
    public final ImageView imageActionIcon;
    public final RelativeLayout imageActionView;
    public final listeners.ChatCardListener clickListener;
    public final ImageView imageView;
    public final FlexboxLayout optionsLayout;
    public final LinearLayout buttonLayout;
    public final TextView buttonText;
    public final TextView timeText;
    public final listeners.CardActionListener widgetCallback;
    public final MessageType widgetType;

    /**
     * Labels of plain options. onClick joins and submits these when hasKeyedOptions is false.
     */
    public final ArrayList selectedValues = new ArrayList<>();
    /**
     * Keyed options. onClick reads each entry as a Hashtable and takes its "text" value as the
     * display label.
     */
    public final ArrayList selectedOptions = new ArrayList<>();
    /**
     * Set when a keyed option is bound. Decides which of the two selection lists onClick submits.
     */
    public boolean hasKeyedOptions = false;
    /**
     * Updated only when option chips are rendered. onClick passes it to the minimum-selection
     * hint.
     */
    public int minSelection = 1;

    public OptionsCardHolder(ConstraintLayout view, ConstraintLayout rootView, listeners.CardActionListener callback, MessageType widgetType, listeners.ChatCardListener clickListener) {
        super(view);
        this.parentLayout = rootView;
        this.cardActionListener = callback;
        this.widgetCallback = callback;
        this.widgetType = widgetType;
        this.clickListener = clickListener;
        this.imageView = (ImageView) view.findViewById(R.id.siq_chat_card_image);
        this.optionsLayout = view.findViewById(R.id.siq_chat_card_options);
        this.imageContainer = (ConstraintLayout) view.findViewById(R.id.siq_msg_att_img_middleview);
        this.imageActionView = (RelativeLayout) view.findViewById(R.id.siq_imgactionview);
        this.imageActionIcon = (ImageView) view.findViewById(R.id.siq_imgactionimage);
        this.buttonLayout = view.findViewById(R.id.siq_chat_card_button);
        Drawable backgroundDrawable = buttonLayout.getBackground();
        int buttonBackgroundColor = c_2.y0(buttonLayout.getContext(), R.attr.siq_chat_card_button_backgroundcolor);
        // SRC_ATOP keeps the drawable's shape and alpha but paints it in the themed button color.
        backgroundDrawable.setColorFilter(buttonBackgroundColor, PorterDuff.Mode.SRC_ATOP);
        buttonLayout.setOnClickListener(this);
        this.buttonText = (TextView) view.findViewById(R.id.siq_chat_card_button_text);
        this.buttonText.setTypeface(ChatPreferences.getFonts().medium);
        this.timeText = (TextView) view.findViewById(R.id.siq_selection_widget_timetextview);
        this.timeText.setTypeface(ChatPreferences.getFonts().regular);
    }

    @Override
    public final void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        // Holders are recycled, so selections from the previously bound message must not carry
        // over.
        this.selectedValues.clear();
        this.selectedOptions.clear();
        MessageBinder.bindContent(getContentTextView(), message.getContent(), message, isIncomingMessage(), !message.isLastMessage());
        // The container with the play overlay is hidden by default and shown again only for video
        // cards.
        this.imageContainer.setVisibility(View.GONE);
        boolean hideImageView = false;
        // An image is shown when the card has an image URL or a link thumbnail.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && (MessageUtils.getImageUrl(message) != null || (message.getMeta().getDisplayCard().getLinkInfo() != null && message.getMeta().getDisplayCard().getLinkInfo().getThumbnailUrl() != null))) {
            String imageUrl = MessageUtils.getImageUrl(message);
            // Video cards show the link thumbnail instead of the image URL, with a play icon on
            // top.
            if (message.getMeta().getDisplayCard().getType() == MessageType.WidgetVideo) {
                if (!(message.getMeta() == null || message.getMeta().getDisplayCard() == null || message.getMeta().getDisplayCard().getLinkInfo() == null))
                    imageUrl = LiveChatUtil.getString(message.getMeta().getDisplayCard().getLinkInfo().getThumbnailUrl());
                this.imageContainer.setVisibility(View.VISIBLE);
                imageActionIcon.setImageResource(R.drawable.ic_play);
                imageActionIcon.setPadding(0, 0, 0, 0);
                imageActionView.setOnClickListener(new ClickDispatcher(this, message, 17));
            }
            this.imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadWithCornerRadius(this.imageView, imageUrl, 10.0f);
        } else {
            this.imageView.setVisibility(View.GONE);
            hideImageView = true;
        }
        // Set on every bind, even when the image is hidden.
        this.imageView.setOnClickListener(new ActionClickListener(this, message, 14));
        // Options, button and padding are reset on every bind, so a recycled view shows none
        // unless the checks below pass.
        this.optionsLayout.setVisibility(View.GONE);
        this.buttonLayout.setVisibility(View.GONE);
        this.optionsLayout.setPadding(0, 0, 0, 0);
        // Chips are rendered only for the last message, and only while the chat status is 2, 5 or
        // 6.
        if (message.getMeta() != null && message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && message.getMeta().getInputCard() != null) {
            this.minSelection = message.getMeta().getInputCard().getMinimumSelection();
            // Drops chips left over from the previous message bound to this view.
            this.optionsLayout.removeAllViews();
            JsonArray options = null;
            if (message.getMeta().getInputCard().getOptions() != null) {
                options = message.getMeta().getInputCard().getOptions().getAsJsonArray();
            }
            if (options != null) {
                List<JsonElement> optionsList = options.asList();
                if (!optionsList.isEmpty()) {
                    // With options present, bindTimeView is told false even when there is no
                    // image.
                    hideImageView = false;
                    this.optionsLayout.setPadding(0, 0, 0, MessageViewHolder.getOptionsBottomPadding());
                    this.optionsLayout.setVisibility(View.VISIBLE);
                    if (this.widgetType == MessageType.WidgetMultiSelect) {
                        this.buttonLayout.setVisibility(View.VISIBLE);
                        // selectedValues was cleared above, so the size is 0 here and the button
                        // starts dimmed whenever the minimum is above 0. onClick treats any alpha
                        // other than exactly 1.0 as "not enough selected".
                        if (this.selectedValues.size() < message.getMeta().getInputCard().getMinimumSelection()) {
                            this.buttonText.setAlpha(0.38f);
                        } else {
                            this.buttonText.setAlpha(1f);
                        }
                    }
                    for (int i = 0; i < optionsList.size(); i++) {
                        JsonElement option = optionsList.get(i);
                        // Null entries and p_2 entries produce no chip.
                        if (!(option == null || (option instanceof JsonNull))) {
                            RelativeLayout optionView;
                            // q_2 entries take the label from "text" and the value from "id". Any
                            // other entry uses its own string as the label and a null value.
                            if (option instanceof JsonObject) {
                                this.hasKeyedOptions = true;
                                optionView = this.createOptionView(
                                        option.getAsJsonObject().get("text").getAsString(),
                                        option.getAsJsonObject().get("id").getAsString(),
                                        message.getMeta().getInputCard().getMinimumSelection(),
                                        message.getMeta().getInputCard().getMaximumSelection());
                            } else if (!(option instanceof JsonNull)) {
                                optionView = this.createOptionView(
                                        option.getAsString(), null,
                                        message.getMeta().getInputCard().getMinimumSelection(),
                                        message.getMeta().getInputCard().getMaximumSelection());
                            } else {
                                optionView = null;
                            }
                            if (optionView != null) {
                                optionsLayout.addView(optionView);
                            }
                        }
                    }
                }
            }
        }
        this.bindTimeView(message, hideImageView, this.timeText);
        // The time text sits 4dp above the button when the button is visible, otherwise 10dp from
        // the bottom.
        if (this.buttonLayout.getVisibility() == View.VISIBLE) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.timeText.getLayoutParams();
            params.bottomMargin = ChatPreferences.dpToPx(4);
            this.timeText.setLayoutParams(params);
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.timeText.getLayoutParams();
        params.bottomMargin = ChatPreferences.dpToPx(10);
        this.timeText.setLayoutParams(params);
    }

    /**
     * Builds one chip: RelativeLayout, then a transparent rounded CardView, then a LinearLayout,
     * then a TextView. Single-selection and other widget types use different themed colors. value
     * is null for plain options.
     */
    public final RelativeLayout createOptionView(String label, String value, int minSelection, int maxSelection) {
        RelativeLayout parent = new RelativeLayout(optionsLayout.getContext());
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        parent.setLayoutParams(frameParams);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        CardView card = new CardView(optionsLayout.getContext(), null);
        card.setLayoutParams(relativeParams);
        card.setRadius(MessageViewHolder.getChipCornerRadius());
        card.setCardElevation(0);
        card.setCardBackgroundColor(Color.TRANSPARENT);
        LinearLayout chip = new LinearLayout(optionsLayout.getContext());
        frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        chip.setLayoutParams(frameParams);
        LiveChatUtil.applySelectableItemBackground(chip);
        // Keeps very short labels at least 42dp wide.
        chip.setMinimumWidth(ChatPreferences.dpToPxFromFloat(42f));
        chip.setGravity(Gravity.CENTER_HORIZONTAL);
        if (this.widgetType == MessageType.WidgetSingleSelection) {
            int bgColor = c_2.y0(chip.getContext(), R.attr.siq_chat_card_singleselection_backgroundcolor);
            chip.setBackgroundColor(bgColor);
        } else {
            int bgColor = c_2.y0(chip.getContext(), R.attr.siq_chat_card_multipleselection_unselected_backgroundcolor);
            chip.setBackgroundColor(bgColor);
        }
        chip.setClickable(true);
        TextView chipText = new TextView(optionsLayout.getContext());
        chipText.setTypeface(ChatPreferences.getFonts().regular);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(MessageViewHolder.getChipHorizontalMargin(), MessageViewHolder.getChipVerticalMargin(), MessageViewHolder.getChipHorizontalMargin(), MessageViewHolder.getChipVerticalMargin());
        chipText.setLayoutParams(linearParams);
        chipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        if (this.widgetType == MessageType.WidgetSingleSelection) {
            int textColor = c_2.y0(chipText.getContext(), R.attr.siq_chat_card_single_selection_chip_textcolor);
            chipText.setTextColor(textColor);
        } else {
            int textColor = c_2.y0(chipText.getContext(), R.attr.siq_chat_card_multipleselection_unselected_textcolor);
            chipText.setTextColor(textColor);
        }
        chipText.setText(label);
        chipText.setTypeface(ChatPreferences.getFonts().regular);
        // Each chip carries its own label, value, views and selection limits into its click
        // listener.
        chip.setOnClickListener(new MultiSelectClickListener(this, label, value, chip, chipText, maxSelection, card, minSelection));
        chip.addView(chipText);
        card.addView(chip);
        parent.addView(card);
        return parent;
    }

    /**
     * Only the submit button is handled here. The callback must be a ChatFragment, or the cast
     * throws. With nothing selected, nothing is sent.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == buttonLayout.getId()) {
            if (buttonText.getAlpha() == 1.0f) {
                if (this.hasKeyedOptions) {
                    if (!selectedOptions.isEmpty()) {
                        listeners.CardActionListener callback = widgetCallback;
                        if (callback != null) {
                            ArrayList labelsList = new ArrayList();
                            for (int i = 0; i < selectedOptions.size(); i++) {
                                // Display text is the "text" values joined with ", ". For example,
                                // Red and Blue become "Red, Blue". The sent value comes from the
                                // whole selectedOptions list.
                                labelsList.add((String) ((Hashtable) selectedOptions.get(i)).get("text"));
                            }
                            String displayLabel = TextUtils.join(", ", labelsList);
                            MessageType type = MessageType.WidgetMultiSelect;
                            String value = c_2.V0(selectedOptions);
                            ((ChatFragment) callback).sendTextMessage(displayLabel, type, value, null);
                        }
                    }
                } else if (!selectedValues.isEmpty()) {
                    listeners.CardActionListener callback = widgetCallback;
                    if (callback != null) {
                        String displayLabel = TextUtils.join(", ", selectedValues);
                        MessageType type = MessageType.WidgetMultiSelect;
                        String value = c_2.V0(selectedValues);
                        ((ChatFragment) callback).sendTextMessage(displayLabel, type, value, null);
                    }
                }
            } else {
                // Reached when the button is dimmed, meaning fewer than the required options are
                // chosen.
                showMinimumSelectionHint(this.minSelection);
            }
        }
    }
}
