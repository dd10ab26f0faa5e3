/*
 * Binds a feedback message into the shared message layout with the header hidden. The guard lets a
 * card through only when the attachment is absent, expired or already rated. The rating picks the
 * reply text and icon: ratings 1 to 3 get a themed icon in a rounded, stroked container. An
 * unrated card shows the feedback reply when feedback text exists, otherwise the thanking reply
 * with a clickable thankingView. The time shown is the attachment's feedback time when present,
 * else the message's client time.
 */
package app.chat.cards;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.chat.messages2.MessageBinder;
import app.chat.ui.ClickDispatcher;
import prefs.ChatPreferences;
import drawables.DrawableResolver;
import drawables.ThemeCache;
import views.ViewBackgroundCache;

import java.util.WeakHashMap;

public final class FeedbackCard extends MessageViewHolder {
    public TextView thankingView;
    public static final int defaultRating;

    static {
        defaultRating = 0;
    }

    public FeedbackCard(View view) {
        super(view);
    }

    @Override
    public final void bindMessage(SalesIQChat chat, Message message) {
        // A live card that is unexpired and unrated fails this test, and nothing below runs, so
        // its views keep whatever an earlier bind set.
        if (message.getAttachment() == null || Boolean.TRUE.equals(message.getAttachment().isFeedbackCardExpired()) || message.getAttachment().getRating() != null) {
            super.bindMessage(chat, message);

            getHeaderView().setVisibility(View.GONE);
            // rating stays 0 when no rating is recorded, and 0 selects the unrated branch below.
            int rating = 0;
            String feedback = null;
            String content = null;
            if (message.getAttachment() != null) {
                if (message.getAttachment().getRating() != null) {
                    rating = message.getAttachment().getRating();
                }
                feedback = message.getAttachment().getRatingMessage();
            }


            // The thanking view's click goes through ClickDispatcher with this holder, the chat
            // and code 7.
            thankingView.setOnClickListener(new ClickDispatcher(this, chat, 7));

            int icon_res = 0;
            // Only ratings 1, 2 and 3 map to icon attributes. Any other value, for example 5,
            // leaves icon_res at 0: the icon block is skipped and the icon's visibility is left as
            // it was, but the text still comes from getRatingResponse.
            switch (rating) {
                case 1:
                    icon_res = com.bumptech.glide.c_2.S0(getContext(), R.attr.siq_feedback_rating_sad_icon);
                    break;
                case 2:
                    icon_res = com.bumptech.glide.c_2.S0(getContext(), R.attr.siq_feedback_rating_neutral_icon);
                    break;
                case 3:
                    icon_res = com.bumptech.glide.c_2.S0(getContext(), R.attr.siq_feedback_rating_happy_icon);
                    break;
            }
            if (rating != 0) {
                content = LiveChatUtil.getRatingResponse(getContext(), rating);
                // The icon is drawn only for a positive resource id, and only when the resolver
                // also returns a drawable.
                if (icon_res > 0) {
                    // reading the field initialises the class before the drawable lookup
                    ThreadLocal typedValue = ThemeCache.typedValue;
                    Drawable ratedIcon = DrawableResolver.getDrawable(W.getResources(), icon_res, W.getContext().getTheme());
                    if (ratedIcon != null) {
                        getRatingIcon().setImageDrawable(ratedIcon);
                        getRatingIcon().setVisibility(View.VISIBLE);
                        GradientDrawable ratingParentDrawable = new GradientDrawable();
                        float radius = ChatPreferences.dpToPx(20f);
                        // GradientDrawable takes an x and a y radius for each of the four corners,
                        // so eight equal values round every corner by 20dp.
                        ratingParentDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                        ratingParentDrawable.setColor(com.bumptech.glide.c_2.y0(getContext(), R.attr.siq_chat_card_rattedview_background_color));
                        ratingParentDrawable.setStroke(ChatPreferences.dpToPx(.67f), com.bumptech.glide.c_2.y0(getContext(), R.attr.siq_chat_message_backgroundcolor_operator));
                        // reading the field initialises the class before the background is set
                        WeakHashMap cache = ViewBackgroundCache.cache;
                        getRatingIconContainer().setBackground(ratingParentDrawable);
                    }
                }
                // A rated card never shows the thanking prompt.
                thankingView.setVisibility(View.GONE);
            } else {
                getRatingIcon().setVisibility(View.GONE);
                // Non-empty feedback text gets the feedback reply with the prompt hidden. Null or
                // empty text gets the thanking reply, and the prompt stays visible so it can be
                // tapped.
                if (feedback != null && !feedback.isEmpty()) {
                    content = LiveChatUtil.getFeedbackResponse(chat, getContext());
                    thankingView.setVisibility(View.GONE);

                } else {
                    content = LiveChatUtil.getThankingResponse(chat, getContext());
                    thankingView.setVisibility(View.VISIBLE);
                }
            }

            MessageBinder.renderText(getMessageView(), content, message, isLeftAligned());

            // The feedback time, formatted by c_2.q0, wins over the client time only when the
            // attachment carries one.
            if (message.getAttachment() != null && message.getAttachment().getFeedbackTime() != null) {
                getTimeView().setText(com.bumptech.glide.c_2.q0(message.getAttachment().getFeedbackTime()));
            } else {
                getTimeView().setText(message.getFormattedClientTime());
            }
        }
    }
}
