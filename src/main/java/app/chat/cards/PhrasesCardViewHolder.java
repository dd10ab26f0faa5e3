/*
 * Shows a chat message with an optional card image and a row of tappable phrase chips. bind makes
 * the two layouts match their parent's width when a card image exists and wrap their content
 * otherwise. It then rebuilds the chips from the display card's phrases, but only when the chat
 * status is 2, 5 or 6. Each chip's tap goes to a ClickDispatcher built with this holder, the
 * phrase text and the code 16; the holder's own onClick does nothing.
 */
package app.chat.cards;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.google.android.flexbox.FlexboxLayout;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.List;

import listeners.CardActionListener;
import listeners.ChatCardListener;
import app.chat.messages2.MessageBinder;
import prefs.ChatPreferences;
import images.ImageLoader;
import app.chat.ui.ClickDispatcher;
import extensions.ViewExtensions;
import preferences.MessageUtils;

public final class PhrasesCardViewHolder extends BaseMessageHolder implements View.OnClickListener {
    /**
     * Set to 0 in the static block; bind starts iterating the phrases from this index.
     */
    public static final int DEFAULT_INDEX;
    public final CardActionListener actionListener;
    public final ChatCardListener chatListener;
    public final ConstraintLayout phrasesLayout;
    public final ImageView cardImage;
    public final ConstraintLayout contentLayout;
    public final FlexboxLayout flowLayout;

    public PhrasesCardViewHolder(ConstraintLayout itemView, ConstraintLayout bubbleLayout, CardActionListener actionListener, ChatCardListener chatListener) {
        super(itemView);
        this.bubbleLayout = bubbleLayout;
        // The action listener is stored twice: once as the base holder's clickListener and once as
        // this holder's own actionListener field.
        this.clickListener = actionListener;
        this.actionListener = actionListener;
        this.chatListener = chatListener;
        this.cardImage = itemView.findViewById(R.id.siq_chat_card_image);
        this.phrasesLayout = itemView.findViewById(R.id.siq_chat_card_type_phrases);
        this.contentLayout = itemView.findViewById(R.id.siq_phrases_card_content_layout);
        // Gives the content area a rounded background in the operator bubble colour attribute.
        ViewExtensions.setRoundedBackground(this.contentLayout, null, c_2.h0(12), c_2.z0(getContext(), R.attr.siq_chat_message_backgroundcolor_operator));
        this.flowLayout = itemView.findViewById(R.id.siq_phrases_flowlayout);
    }

    @Override
    public final void bind(final SalesIQChat salesIQChat, final Message message) {
        super.bind(salesIQChat, message);
        MessageBinder.setMessageContent(this.getContentView(), message.getContent(), message, this.isFirstInGroup());
        final ViewGroup.LayoutParams layoutParams = this.phrasesLayout.getLayoutParams();
        final ViewGroup.LayoutParams layoutParams2 = this.contentLayout.getLayoutParams();
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && MessageUtils.getCardImage(message) != null) {
            this.cardImage.setVisibility(View.VISIBLE);
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT and -2 below is WRAP_CONTENT. With an
            // image both layouts stretch to full width; without one they shrink to their content.
            layoutParams.width = -1;
            layoutParams2.width = -1;
            ImageLoader.loadImage(this.cardImage, MessageUtils.getCardImage(message), 10.0f);
        }
        else {
            layoutParams.width = -2;
            layoutParams2.width = -2;
            this.cardImage.setVisibility(View.GONE);
        }
        // The modified params are set back on the views so the new widths take effect.
        this.phrasesLayout.setLayoutParams(layoutParams);
        this.contentLayout.setLayoutParams(layoutParams2);
        // The listener is set whether or not the image is visible.
        this.cardImage.setOnClickListener(new ActionClickListener(this, message, 13));
        // The chip row is hidden first, so a message without a display card, or a chat in another
        // status, shows no chips. Only the qualifying branch below makes it visible again.
        this.flowLayout.setVisibility(View.GONE);
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && salesIQChat != null && (salesIQChat.getStatus() == 2 || salesIQChat.getStatus() == 6 || salesIQChat.getStatus() == 5)) {
            // Old chips are removed before new ones are added, so a recycled holder does not
            // accumulate duplicates.
            this.flowLayout.removeAllViews();
            final List<Message.Meta.DisplayCard.Phrase> phrases = message.getMeta().getDisplayCard().getPhrases();
            if (phrases != null && phrases.size() > 0) {
                this.flowLayout.setVisibility(View.VISIBLE);
                for (int i = PhrasesCardViewHolder.DEFAULT_INDEX; i < phrases.size(); ++i) {
                    final Message.Meta.DisplayCard.Phrase phrase = phrases.get(i);
                    // Phrases with null or empty text are skipped. The row can therefore be
                    // visible with fewer chips than phrases, or with none.
                    if (phrase.getText() != null && !phrase.getText().isEmpty()) {
                        final String text = phrase.getText();
                        final View inflate = LayoutInflater.from(this.itemView.getContext()).inflate(R.layout.siq_item_bot_suggestions, null);
                        // Both dimensions wrap content (-2), so each chip sizes itself to its
                        // text.
                        final FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-2, -2);
                        final LinearLayout suggestionLayout = inflate.findViewById(R.id.siq_suggestion_parent);
                        suggestionLayout.setLayoutParams(layoutParams3);
                        final GradientDrawable gradientDrawable = c_2.x0(c_2.y0(suggestionLayout.getContext(), R.attr.siq_chat_card_suggestionview_backgroundcolor), ChatPreferences.dpToPx(20.0f), ChatPreferences.dpToPx(1.5f), c_2.y0(suggestionLayout.getContext(), R.attr.siq_chat_card_suggestionview_strokecolor));
                        suggestionLayout.setBackground(gradientDrawable);
                        final RelativeLayout clickTarget = (RelativeLayout)inflate.findViewById(R.id.siq_suggestion_view);
                        final TextView suggestionText = (TextView)inflate.findViewById(R.id.siq_suggestion_text);
                        suggestionText.setTypeface(ChatPreferences.fonts().regular);
                        suggestionText.setText(text);
                        // Taps are handled by ClickDispatcher with this holder, the phrase text
                        // and code 16, not by this holder's onClick.
                        clickTarget.setOnClickListener(new ClickDispatcher(this, text, 16));
                        this.flowLayout.addView(inflate);
                    }
                }
            }
        }
    }

    @Override
    public final void onClick(final View view) {
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
