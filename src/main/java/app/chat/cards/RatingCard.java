/*
 * Binds a rating card: the message text, an optional display image and, for the last message of a
 * chat whose status is 2, 5 or 6, a row of star layouts. The number of stars follows the input
 * card's level. The fields are public and are assigned outside the constructor before binding.
 * Star size and margin step down as the level rises. Tapping a star recolours every star up to it
 * as selected and the rest as unselected. If cardListener is set, the tap then posts a
 * DelayedRatingRunnable 100ms later. bindTimeView receives true only when neither the image nor
 * the stars were shown.
 */
package app.chat.cards;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.chat.messages2.MessageBinder;
import prefs.ChatPreferences;
import images.ImageLoader;
import listeners.CardActionListener;
import listeners.ChatCardListener;
import preferences.MessageUtils;
import tasks.DelayedRatingRunnable;

public final class RatingCard extends MessageViewHolder implements View.OnClickListener {
    public CardActionListener cardListener;
    /**
     * The bind and click loops index ten entries, so this array needs at least ten layouts. Index
     * i gets tag i + 1, which is the rating it stands for.
     */
    public RelativeLayout[] ratingLayouts;
    public LinearLayout ratingContainer;
    /**
     * The stars run parallel to ratingLayouts. onClick touches all ten of them, whatever the
     * level.
     */
    public ImageView[] starViews;
    public TextView timeView;
    public ImageView displayImage;
    public ChatCardListener stateHolder;

    public RatingCard(View view) {
        super(view);
    }

    @Override
    public final void bindMessage(SalesIQChat salesIQChat, Message message) {
        super.bindMessage(salesIQChat, message);

        // bindRatingView is cleared when the display image or the star row is shown, and
        // ratingShown tracks the star row alone.
        boolean bindRatingView = true;
        boolean ratingShown = false;

        TextView textView = getMessageView();
        MessageBinder.renderContent(textView, message.getContent(), message, isLeftAligned(), !message.isLastMessage());

        Message.Meta tempSalesIQMessage = message.getMeta();

        if (tempSalesIQMessage != null && message.getMeta().getDisplayCard() != null && MessageUtils.getDisplayCardImage(message) != null) {
            displayImage.setVisibility(View.VISIBLE);
            bindRatingView = false;

            ImageLoader.loadRounded(displayImage,
                    message.getMeta().getDisplayCard().getImage(), 10);

        } else {
            displayImage.setVisibility(View.GONE);
        }

        displayImage.setOnClickListener(new ActionClickListener(this, message, 17));

        if (message.isLastMessage()) {
            // On this path the message meta and its input card must be present, because getLevel
            // is called on them without a check.
            if (salesIQChat != null && (salesIQChat.getStatus() == 2 || salesIQChat.getStatus() == 6 || salesIQChat.getStatus() == 5)) {

                ratingContainer.setVisibility(View.VISIBLE);

                int level = message.getMeta().getInputCard().getLevel();

                // The holder is recycled, so every layout is hidden and retagged 1 to 10 before
                // the current level reopens some of them.
                for (int i = 0; i < 10; i++) {
                    ratingLayouts[i].setTag(i + 1);
                    ratingLayouts[i].setVisibility(View.GONE);
                }

                // The switch makes the first `level` layouts visible. For example, level 4 shows
                // indices 0 to 3. A level outside 3 to 10 leaves all of them hidden.
                switch (level) {
                    case 10:
                        ratingLayouts[9].setVisibility(View.VISIBLE);
                        ratingLayouts[8].setVisibility(View.VISIBLE);
                        ratingLayouts[7].setVisibility(View.VISIBLE);
                        ratingLayouts[6].setVisibility(View.VISIBLE);
                        ratingLayouts[5].setVisibility(View.VISIBLE);
                        ratingLayouts[4].setVisibility(View.VISIBLE);
                        ratingLayouts[3].setVisibility(View.VISIBLE);
                        ratingLayouts[2].setVisibility(View.VISIBLE);
                        ratingLayouts[1].setVisibility(View.VISIBLE);
                        ratingLayouts[0].setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        ratingLayouts[8].setVisibility(View.VISIBLE);
                        ratingLayouts[7].setVisibility(View.VISIBLE);
                        ratingLayouts[6].setVisibility(View.VISIBLE);
                        ratingLayouts[5].setVisibility(View.VISIBLE);
                        ratingLayouts[4].setVisibility(View.VISIBLE);
                        ratingLayouts[3].setVisibility(View.VISIBLE);
                        ratingLayouts[2].setVisibility(View.VISIBLE);
                        ratingLayouts[1].setVisibility(View.VISIBLE);
                        ratingLayouts[0].setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        ratingLayouts[7].setVisibility(View.VISIBLE);
                        ratingLayouts[6].setVisibility(View.VISIBLE);
                        ratingLayouts[5].setVisibility(View.VISIBLE);
                        ratingLayouts[4].setVisibility(View.VISIBLE);
                        ratingLayouts[3].setVisibility(View.VISIBLE);
                        ratingLayouts[2].setVisibility(View.VISIBLE);
                        ratingLayouts[1].setVisibility(View.VISIBLE);
                        ratingLayouts[0].setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        ratingLayouts[6].setVisibility(View.VISIBLE);
                        ratingLayouts[5].setVisibility(View.VISIBLE);
                        ratingLayouts[4].setVisibility(View.VISIBLE);
                        ratingLayouts[3].setVisibility(View.VISIBLE);
                        ratingLayouts[2].setVisibility(View.VISIBLE);
                        ratingLayouts[1].setVisibility(View.VISIBLE);
                        ratingLayouts[0].setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        ratingLayouts[5].setVisibility(View.VISIBLE);
                        ratingLayouts[4].setVisibility(View.VISIBLE);
                        ratingLayouts[3].setVisibility(View.VISIBLE);
                        ratingLayouts[2].setVisibility(View.VISIBLE);
                        ratingLayouts[1].setVisibility(View.VISIBLE);
                        ratingLayouts[0].setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        ratingLayouts[4].setVisibility(View.VISIBLE);
                        ratingLayouts[3].setVisibility(View.VISIBLE);
                        ratingLayouts[2].setVisibility(View.VISIBLE);
                        ratingLayouts[1].setVisibility(View.VISIBLE);
                        ratingLayouts[0].setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        ratingLayouts[3].setVisibility(View.VISIBLE);
                        ratingLayouts[2].setVisibility(View.VISIBLE);
                        ratingLayouts[1].setVisibility(View.VISIBLE);
                        ratingLayouts[0].setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ratingLayouts[2].setVisibility(View.VISIBLE);
                        ratingLayouts[1].setVisibility(View.VISIBLE);
                        ratingLayouts[0].setVisibility(View.VISIBLE);
                        break;
                }

                // The first `level` stars are reset to the unselected colour, so a previous tap's
                // colouring does not carry into this bind.
                for (int i = 0; i < level; i++) {
                    starViews[i].setImageDrawable(LiveChatUtil.changeDrawableColor(W.getContext(), R.drawable.salesiq_vector_star, com.bumptech.glide.c_2.y0(W.getContext(), R.attr.siq_chat_card_rating_star_unselected_color)));
                }


                // Size and margin by level: 3 to 5 gives 27dp stars with 9dp margins, 6 gives 25dp
                // with getStarMargin, 7 gives 23dp with 6dp, 8 gives 22dp with 6dp, and 9 or more
                // gives getSmallStarSize with 3dp.
                if (level >= 3 && level <= 5) {
                    for (int i = 0; i < level; i++) {
                        ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(ChatPreferences.dpToPx(27), ChatPreferences.dpToPx(27));
                        int margin = ChatPreferences.dpToPx(9);
                        layoutParams.setMargins(margin,
                                margin,
                                margin,
                                margin);
                        starViews[i].setLayoutParams(layoutParams);
                    }
                } else if (level == 6) {
                    for (int i = 0; i < level; i++) {
                        ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(ChatPreferences.dpToPx(25), ChatPreferences.dpToPx(25));
                        int margin = MessageViewHolder.getStarMargin();
                        layoutParams.setMargins(margin,
                                margin,
                                margin,
                                margin);
                        starViews[i].setLayoutParams(layoutParams);
                    }
                } else if (level == 7) {
                    for (int i = 0; i < level; i++) {
                        ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(ChatPreferences.dpToPx(23), ChatPreferences.dpToPx(23));
                        int margin = ChatPreferences.dpToPx(6);
                        layoutParams.setMargins(margin,
                                margin,
                                margin,
                                margin);
                        starViews[i].setLayoutParams(layoutParams);
                    }
                } else if (level == 8) {
                    for (int i = 0; i < level; i++) {
                        ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(ChatPreferences.dpToPx(22), ChatPreferences.dpToPx(22));
                        int margin = ChatPreferences.dpToPx(6);
                        layoutParams.setMargins(margin,
                                margin,
                                margin,
                                margin);
                        starViews[i].setLayoutParams(layoutParams);
                    }
                } else if (level >= 9) {
                    for (int i = 0; i < level; i++) {
                        ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(MessageViewHolder.getSmallStarSize(), MessageViewHolder.getSmallStarSize());
                        int margin = ChatPreferences.dpToPx(3);
                        layoutParams.setMargins(margin,
                                margin,
                                margin,
                                margin);
                        starViews[i].setLayoutParams(layoutParams);
                    }
                }

                // Only visible layouts get this holder as their click listener. Hidden layouts
                // keep any listener set by an earlier bind, but they cannot be tapped while
                // hidden.
                for (RelativeLayout starLayout : ratingLayouts) {
                    if (starLayout.getVisibility() == View.VISIBLE) {
                        starLayout.setOnClickListener(this);
                    }
                }

                bindRatingView = false;
                ratingShown = true;
            }
        }
        // The star row is hidden whenever it was not shown on this bind, including for non-last
        // messages.
        if (!ratingShown) {
            ratingContainer.setVisibility(View.GONE);
        }
        bindTimeView(message, bindRatingView, timeView);
    }

    @Override
    public final void onClick(View view) {
        // Views without a tag are ignored. The tags 1 to 10 come from bindMessage.
        if (view.getTag() == null) return;
        // For example, tapping the fourth layout yields tag 4. Stars 0 to 3 take the selected
        // colour and stars 4 to 9 the unselected colour.
        int selectedRating = LiveChatUtil.getInteger(view.getTag());
        for (int i = 0; i < selectedRating; i++) {
            starViews[i].setImageDrawable(LiveChatUtil.changeDrawableColor(W.getContext(), R.drawable.salesiq_vector_star, com.bumptech.glide.c_2.y0(W.getContext(), R.attr.siq_chat_card_rating_star_selected_color)));
        }
        // A rating of 10 colours all ten stars as selected, which leaves none to reset.
        if (selectedRating != 10) {
            for (int i = selectedRating; i < 10; i++) {
                starViews[i].setImageDrawable(LiveChatUtil.changeDrawableColor(W.getContext(), R.drawable.salesiq_vector_star, com.bumptech.glide.c_2.y0(W.getContext(), R.attr.siq_chat_card_rating_star_unselected_color)));
            }
        }
        if (cardListener != null) {
            // Handler() binds to the current thread's looper, here the UI thread. The runnable
            // gets the chosen rating, 4 and this holder, and it runs after 100ms.
            new Handler().postDelayed(new DelayedRatingRunnable(selectedRating, 4, this), 100);
        }
    }

}
