/*
 * Binds a display card message: a horizontally paged image strip with a page indicator, a title,
 * an optional subtitle and a list of action buttons. The constructor styles the backgrounds and
 * builds the layout managers and snap helper once, and bindMessage attaches fresh adapters for
 * each message. Client actions appear only when their name is registered in
 * ActionListenerHolder.pendingListeners. When neither a title nor a subtitle exists, the body text
 * takes the place of the time label.
 */
package app.chat.cards;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.chat.ActionListenerHolder;
import app.chat.messages2.MessageBinder;
import audio.playback.AudioCapabilities;
import audio.playback.LinkMovementHelper;
import prefs.ChatPreferences;
import listeners.ChatCardListener;

import java.util.ArrayList;
import java.util.List;
import androidx.recyclerview.widget.PagerSnapHelper;

public final class DisplayCardViewHolder extends BaseMessageHolder {
    /**
     * Reset to 0 whenever a new image adapter is bound.
     */
    public int scrollOffset = 0;
    public final LinearLayoutManager actionsLayoutManager;
    public final RecyclerView actionsList;
    public ChatCardActionsAdapter actionsAdapter;
    public final RecyclerView imagesList;
    public final LinearLayoutManager imagesLayoutManager;
    public final ChatCardListener cardListener;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView timeView;

    /**
     * Stores container as contentLayout and wires the views once; the layout managers are kept in
     * fields and reused on every bind instead of being recreated.
     */
    public DisplayCardViewHolder(ConstraintLayout itemView, ConstraintLayout container, ChatCardListener aListener) {
        super(itemView);
        this.contentLayout = container;
        this.cardListener = aListener;

        ConstraintLayout textContainer = itemView.findViewById(R.id.siq_chat_card_text_parent);

        textContainer.setBackground(c_2.x0(c_2.y0(textContainer.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), BaseMessageHolder.getCornerRadius(), 0, 0));
        LinearLayout imagesParent = itemView.findViewById(R.id.siq_chat_card_images_list_parent);
        imagesParent.setBackground(c_2.x0(c_2.y0(imagesParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), BaseMessageHolder.getCornerRadius(), 0, 0));

        LinearLayout scrollingIndicatorLayout = itemView.findViewById(R.id.scrollingIndicatorParent);
        scrollingIndicatorLayout.setBackground(c_2.x0(c_2.y0(scrollingIndicatorLayout.getContext(), R.attr.siq_scrollingindicator_backgroundcolor), BaseMessageHolder.getCornerRadius(), 0, 0));


        imagesList = imagesParent.findViewById(R.id.siq_chat_card_images_list);
        Context context = imagesList.getContext();
        imagesLayoutManager
                = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false);
        // The snap helper makes the image list settle on one image at a time, which gives the
        // paging that the indicator follows.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(imagesList);


        titleView =  itemView.findViewById(R.id.siq_chat_card_title_text);
        titleView.setTypeface(ChatPreferences.getInstance().typeface);
        subtitleView = itemView.findViewById(R.id.siq_message_alternative_text);
        actionsList =  itemView.findViewById(R.id.siq_chat_card_actions_list);
        actionsList.getBackground().setColorFilter(c_2.y0(actionsList.getContext(),R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);

        context = actionsList.getContext();
        actionsLayoutManager
                = new LinearLayoutManager(context);
        xo.a_2.p(subtitleView, "textView");
        subtitleView.setMovementMethod(LinkMovementHelper.getInstance());
        timeView = itemView.findViewById(R.id.siq_message_alternative_time_text_view);
    }

    @Override
    public final void bindMessage(SalesIQChat chat, Message message) {
        super.bindMessage(chat, message);
        MessageBinder.bindContent(getTextView(), message.getContent(), message, isOperator(), false);
        if (message.getMeta() == null || message.getMeta().getDisplayCard() == null) {
            this.timeView.setText(message.getFormattedClientTime());
            return;
        }

        List<Message.Meta.DisplayCard.Element> elements = message.getMeta().getDisplayCard().getElements();
        // Images are rebound only for a non-empty element list, and the list scrolls back to the
        // first image so a recycled holder does not open partway along the strip.
        if (elements != null && !elements.isEmpty()) {
            imagesList.setLayoutManager(imagesLayoutManager);
            imagesList.setAdapter(new CardImagesAdapter(this, message.getMeta().getDisplayCard(), message));
            imagesList.scrollToPosition(0);
            scrollOffset = 0;
            ScrollingPagerIndicator indicator = itemView.findViewById(R.id.scrollingIndicator);
            // In right-to-left layouts the indicator is turned 180 degrees around its vertical
            // axis, so its dots run in the reading direction.
            if (AudioCapabilities.isLayoutRtl()) {
                indicator.setRotationY(180.0f);
            } else {
                indicator.setRotationY(0.0f);
            }
            indicator.attachToPager(imagesList, new ru.tinkoff.scrollingpagerindicator.RecyclerViewAttacher());
        }

        String titleText = message.getMeta().getDisplayCard().getTitle();
        if (titleText != null) {
            MessageBinder.textRenderer.render(this.titleView,message,titleText,true,false,true);
        } else {
            // Clearing the title matters because the view may still hold text from an earlier
            // message.
            this.titleView.setText("");
        }
        String subtitleText = message.getMeta().getDisplayCard().getSubTitle();
        if (subtitleText != null) {
            this.subtitleView.setVisibility(View.VISIBLE);
            MessageBinder.textRenderer.render(this.subtitleView,message,subtitleText,true,true,true);

        } else {
            this.subtitleView.setVisibility(View.GONE);
        }


        // With no title and no subtitle, the body view stands in for the card text and the time
        // label is hidden; otherwise the reverse holds.
        if (titleText == null && subtitleText == null) {
            this.getBodyView().setVisibility(View.VISIBLE);
            this.timeView.setVisibility(View.GONE);
        } else {
            this.getBodyView().setVisibility(View.GONE);
            this.timeView.setVisibility(View.VISIBLE);
        }


        List<Message.Meta.DisplayCard.Action> actions = message.getMeta().getDisplayCard().getActions();
        // The adapter is cleared before filtering, so a recycled holder never shows the actions of
        // a previous message.
        actionsList.setAdapter(null);
        if (actions != null) {
            ArrayList<Message.Meta.DisplayCard.Action> newActionList = new ArrayList(actions);
            int actionSize = actions.size();
            // Walking backwards keeps index i in the copy matching index i in the source after
            // removals. With actions A, B, C where B and C are dropped, removing 2 and then 1
            // leaves A. A forward walk would shift C to index 1 and remove the wrong entry.
            for (int i = actionSize - 1; i >= 0; i--) {
                Message.Meta.DisplayCard.Action action = actions.get(i);
                // A client_action is dropped only when it has a name and that name is not in
                // pendingListeners. The type match ignores case, and client actions without a name
                // stay.
                if ("client_action".equalsIgnoreCase(LiveChatUtil.getString(action.getType())) && action.getClientActionName()!= null && !ActionListenerHolder.pendingListeners.contains(action.getClientActionName())) {
                    newActionList.remove(i);
                }
            }
            // If every action is filtered out, the list is left without an adapter.
            if (newActionList.size() > 0) {
                actionsList.setLayoutManager(actionsLayoutManager);
                actionsList.setAdapter(actionsAdapter = new ChatCardActionsAdapter(this, newActionList, message.getMeta().getDisplayCard(), message));
            }
        }
        this.timeView.setText(message.getFormattedClientTime());
    }
}
