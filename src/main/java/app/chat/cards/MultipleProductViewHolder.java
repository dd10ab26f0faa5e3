/*
 * Shows a chat message with a horizontally scrolling row of product elements. The constructor
 * gives two containers the operator bubble colour and puts a horizontal layout manager on the
 * holder's recycler view. bind writes the message text and counts the displayable actions of each
 * element, keeping the largest count in maxActionCount. Only then does it install a new
 * CardElementsAdapter over the elements, passing this holder, so the count is already final when
 * the adapter is created.
 */
package app.chat.cards;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.List;

import listeners.ChatCardListener;
import app.chat.messages2.MessageBinder;

public final class MultipleProductViewHolder extends BaseMessageHolder {
    public final ChatCardListener chatListener;

    public ProductCardAdapter productCard;
    public CardElementsAdapter adapter;
    /** Largest number of displayable actions on any one element of the bound message. */
    public int maxActionCount = 0;

    public MultipleProductViewHolder(ConstraintLayout itemView, ConstraintLayout bubbleLayout, ChatCardListener cardListener) {
        super(itemView);
        this.bubbleLayout = bubbleLayout;
        this.chatListener = cardListener;
        ConstraintLayout cardParent = itemView.findViewById(R.id.siq_chat_card_type_multiple_product_parent);
        GradientDrawable background = c_2.x0(c_2.y0(cardParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), BaseMessageHolder.cornerRadius(), 0, 0);
        cardParent.setBackground(background);
        // The layout is horizontal and not reversed, so elements appear left to right in list
        // order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        getRecyclerView().setLayoutManager(layoutManager);
        ConstraintLayout flexParent = itemView.findViewById(R.id.siq_widget_multipleProduct_flex_parent);
        GradientDrawable bgdrawable = c_2.x0(c_2.y0(flexParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), BaseMessageHolder.cornerRadius(), 0, 0);
        flexParent.setBackground(bgdrawable);
    }

    @Override
    public final void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        MessageBinder.setMessageContent(this.getContentView(), message.getContent(), message, this.isFirstInGroup());
        // If the message has no display card, neither branch runs. The recycler view then keeps
        // the visibility and adapter left by a previous bind.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            List<Message.Meta.DisplayCard.Element> elements = message.getMeta().getDisplayCard().getElements();
            if (elements != null && elements.size() > 0) {
                // The count is reset before counting because the holder is reused across messages.
                // Without the reset, a larger count from an earlier message would remain.
                this.maxActionCount = 0;
                for (int i = 0; i < elements.size(); i++) {
                    // The cast assumes getActions returns an ArrayList; any other List
                    // implementation throws ClassCastException.
                    ArrayList<Message.Meta.DisplayCard.Action> actions = (ArrayList<Message.Meta.DisplayCard.Action>) elements.get(i).getActions();
                    if (actions != null) {
                        // Count the actions that can be shown: plain actions and registered client actions.
                        int n = 0;
                        for (int j = 0; j < actions.size(); ++j) {
                            Message.Meta.DisplayCard.Action next = actions.get(j);
                            // An action counts unless its type is "client_action" (compared
                            // ignoring case) and its client action name is absent from
                            // pendingListeners. For example, a url action, a registered client
                            // action and an unregistered client action give n = 2.
                            if (!"client_action".equalsIgnoreCase(LiveChatUtil.getString(next.getType())) || app.chat.ActionListenerHolder.pendingListeners.contains(next.getClientActionName())) {
                                ++n;
                            }
                        }
                        if (this.maxActionCount < n) {
                            this.maxActionCount = n;
                        }
                    }
                }
                this.getRecyclerView().setVisibility(View.VISIBLE);
                this.adapter = new CardElementsAdapter(this, elements, message);
                this.getRecyclerView().setAdapter(this.adapter);
                this.adapter.notifyDataSetChanged();
            } else {
                // A null or empty element list hides the row, but the previously attached adapter
                // is not removed.
                this.getRecyclerView().setVisibility(View.GONE);
            }
        }
    }
}
