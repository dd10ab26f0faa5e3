/*
 * Renders a links card message. The constructor finds the card's views once and tints their
 * backgrounds from theme attributes; bindMessage then fills a link list and an action list for
 * each bound message. Both lists are hidden first and shown only when the meta's display card
 * supplies items, so a recycled holder shows no stale rows. Client actions whose name is not in
 * ActionListenerHolder.pendingListeners are removed before the ListCardHandler adapter is built.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import app.chat.ActionListenerHolder;
import listeners.ChatCardListener;
import app.chat.messages2.MessageBinder;
import app.chat.ui.ClickDispatcher;
import images.ImageLoader;
import preferences.MessageUtils;

import java.util.List;

public final class LinksCardHolder extends MessageViewHolder {
    public final RecyclerView linksList;
    /**
     * The layout managers are created once here and reattached on every bind that shows the
     * matching list.
     */
    public final LinearLayoutManager linksLayoutManager;
    /**
     * A new adapter replaces this one on each bind that has actions left to show; otherwise the
     * previous one stays.
     */
    public ListCardHandler actionsAdapter;
    public final LinearLayout actionsParent;
    public final RecyclerView actionsList;
    public final LinearLayoutManager actionsLayoutManager;
    /**
     * The presenter given at construction; this class only stores it.
     */
    public final ChatCardListener chatActionListener;
    public final ImageView image;


    public LinksCardHolder(ConstraintLayout chatLayout, ConstraintLayout actionLayout, ChatCardListener presenter) {
        super(chatLayout);
        // parentLayout belongs to MessageViewHolder. Here it is set to the separate action layout,
        // not the chat layout passed to super.
        parentLayout = actionLayout;
        chatActionListener = presenter;
        ConstraintLayout template = chatLayout.findViewById(R.id.siq_chat_card_type_links);
        // Each card background gets this drawable and is then tinted with SRC_ATOP. That mode
        // keeps the drawable's shape and paints it with the value c_2.y0 gives for the theme
        // attribute.
        template.setBackground(template.getContext().getResources().getDrawable(R.drawable.salesiq_actions_card_bg));
        template.getBackground().setColorFilter(com.bumptech.glide.c_2.y0(template.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);

        image = chatLayout.findViewById(R.id.siq_chat_card_image);

        linksList = chatLayout.findViewById(R.id.siq_chat_card_links_list);
        // Assumes the list already has a background from the layout; a null background would throw
        // here.
        linksList.getBackground().setColorFilter(com.bumptech.glide.c_2.y0(linksList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);

        linksLayoutManager = new LinearLayoutManager(linksList.getContext());


        actionsParent = chatLayout.findViewById(R.id.siq_chat_card_links_actionlist_parent);
        actionsParent.setBackground(actionsParent.getContext().getResources().getDrawable(R.drawable.salesiq_actions_card_bg));
        actionsParent.getBackground().setColorFilter(com.bumptech.glide.c_2.y0(actionsParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);

        LinearLayout actionsLayout = chatLayout.findViewById(R.id.siq_chat_card_links_actionlist_layout);
        actionsLayout.getBackground().setColorFilter(com.bumptech.glide.c_2.y0(actionsLayout.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
        actionsList = chatLayout.findViewById(R.id.siq_chat_card_links_actionlist);
        actionsList.getBackground().setColorFilter(com.bumptech.glide.c_2.y0(actionsList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);

        actionsLayoutManager = new LinearLayoutManager(actionsList.getContext());
    }

    @Override
    public final void bindMessage(SalesIQChat chat, Message message) {
        super.bindMessage(chat, message);
        MessageBinder.bindContent(getMessageTextView(), message.getContent(), message, getContentOption());

        // Both lists are hidden up front, so a reused holder shows neither one unless this message
        // supplies it.
        linksList.setVisibility(View.GONE);
        actionsParent.setVisibility(View.GONE);
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            List<Message.Meta.DisplayCard.Link> list = message.getMeta().getDisplayCard().getLinks();
            // A null or empty link list leaves the link view hidden.
            if (list != null && !list.isEmpty()) {
                linksList.setVisibility(View.VISIBLE);
                linksList.setLayoutManager(linksLayoutManager);
                linksList.setAdapter(new LinkListAdapter(this, list));
            }
            if (message.getMeta().getDisplayCard().getActions() != null) {
                List<Message.Meta.DisplayCard.Action> actions = message.getMeta().getDisplayCard().getActions();
                // Drop client actions whose name is not in the listener set
                for (int i = actions.size() - 1; i >= 0 ; i--) {
                    // Walking from the end lets remove(i) run without shifting the entries still
                    // to be checked. For example, with three actions where the last is dropped,
                    // indexes 1 and 0 still point at the right items.
                    Message.Meta.DisplayCard.Action action = actions.get(i);
                    // Only client actions are filtered, and the type match ignores case; null
                    // entries and other action types stay in the list.
                    if (action != null && "client_action".equalsIgnoreCase(action.getType())) {
                        if (!ActionListenerHolder.pendingListeners.contains(action.getClientActionName())) {
                            // Removes the entry from the list that getActions returned.
                            actions.remove(i);
                        }
                    }
                }

                // If every action was filtered out, the whole action block stays hidden.
                if (!actions.isEmpty()) {
                    actionsParent.setVisibility(View.VISIBLE);
                    actionsList.setLayoutManager(actionsLayoutManager);
                    // A fresh adapter is built on each bind from this holder, the filtered actions
                    // and the message.
                    actionsAdapter = new ListCardHandler(this, actions, message);
                    actionsList.setAdapter(actionsAdapter);
                } else {
                    actionsParent.setVisibility(View.GONE);
                }
            }

        }

        // The image shows only when there is a display card and MessageUtils finds a card image;
        // every other case hides it.
        if (message.getMeta() != null) {
            if (message.getMeta().getDisplayCard() != null && MessageUtils.getCardImage(message) != null) {
                image.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(image, message.getMeta().getDisplayCard().getImage(), 10.0F);
            } else {
                image.setVisibility(View.GONE);
            }
        } else {
            image.setVisibility(View.GONE);
        }
        // The listener is set on every bind, even when the image is hidden; 13 is the action
        // selector passed to the dispatcher.
        image.setOnClickListener(new ClickDispatcher(this, message, 13));
    }
}
