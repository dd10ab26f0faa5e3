/*
 * Binds the elements of a display card into rows for a multiple-product message.
 * onCreateViewHolder inflates and sizes each row once. onBindViewHolder fills in the image, the
 * title, the rendered subtitle and a nested list of actions. Each bind that leaves actions builds
 * a ProductCardAdapter and stores it in the host's productCard, so the host keeps the adapter of
 * the row bound most recently.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.List;

import app.chat.ActionListenerHolder;
import app.chat.messages2.MessageBinder;
import images.ImageLoader;
import audio.playback.LinkMovementHelper;
import prefs.ChatPreferences;
import unnamed.ViewInflater;

public final class CardElementsAdapter extends RecyclerView.Adapter {
    /**
     * elements may be null. getItemCount then reports 0, so onBindViewHolder is never reached with
     * a null list.
     */
    public final List elements;
    public final MultipleProductViewHolder host;
    public final Message message;

    public CardElementsAdapter(MultipleProductViewHolder multipleProductViewHolder, List list, Message message) {
        this.host = multipleProductViewHolder;
        this.elements = list;
        this.message = message;
    }

    @Override
    public int getItemCount() {
        List list = this.elements;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        CardElementHolder cardElementHolder = (CardElementHolder) recyclerHolder;
        // Only the first row gets a leading spacer, 52dp wide on tablets and otherwise as wide as
        // the shared side padding. Other rows set it to GONE so it takes no space.
        if (cardElementHolder.g() == 0) {
            ViewGroup.LayoutParams layoutParams = cardElementHolder.paddingLayer.getLayoutParams();
            if (MessageViewHolder.isTablet()) {
                layoutParams.width = ChatPreferences.dpToPx(52.0f);
            } else {
                layoutParams.width = MessageViewHolder.getSidePadding();
            }
            cardElementHolder.paddingLayer.setLayoutParams(layoutParams);
            cardElementHolder.paddingLayer.setVisibility(View.VISIBLE);
        } else {
            cardElementHolder.paddingLayer.setVisibility(View.GONE);
        }
        Message.Meta.DisplayCard.Element element = (Message.Meta.DisplayCard.Element) this.elements.get(position);
        if (element.getImage() != null) {
            ImageLoader.load(cardElementHolder.image, element.getImage());
        } else {
            // Clearing a recycled ImageView stops a picture from an earlier element from showing
            // on a row that has no image.
            Glide.with(cardElementHolder.image).clear(cardElementHolder.image);
        }
        String title = element.getTitle();
        cardElementHolder.title.setText(title);
        TextView textView = cardElementHolder.subtitle;
        MessageBinder.textRenderer.render(textView, this.message, element.getSubTitle(), true, false, true);
        // The old adapter is detached first, so a recycled row shows no actions when this element
        // has none left after filtering.
        cardElementHolder.actionsList.setAdapter(null);
        List<Message.Meta.DisplayCard.Action> actions = element.getActions();
        if (actions != null) {
            // Walks backward so that removing an entry does not shift the indexes still to be
            // visited. Client actions whose name is not in ActionListenerHolder.pendingListeners
            // are dropped. The removal edits the element's own list, so those actions stay gone on
            // later binds.
            for(int j = actions.size() - 1; j >= 0; j--) {
                Message.Meta.DisplayCard.Action action = (Message.Meta.DisplayCard.Action) actions.get(j);
                if (action != null && "client_action".equalsIgnoreCase(LiveChatUtil.getString(action.getType())) && !ActionListenerHolder.pendingListeners.contains(action.getClientActionName())) {
                    actions.remove(action);
                }
            }
            if (actions.size() > 0) {
                cardElementHolder.actionsList.setLayoutManager(new LinearLayoutManager(cardElementHolder.actionsList.getContext()));
                MultipleProductViewHolder multipleProductViewHolder = this.host;
                // host.productCard is overwritten on every bind that has actions left.
                multipleProductViewHolder.productCard = new ProductCardAdapter(multipleProductViewHolder, element.getId(), actions, this.message);
                cardElementHolder.actionsList.setAdapter(multipleProductViewHolder.productCard);
            }
        }
        cardElementHolder.image.setOnClickListener(new ActionClickListener(this, cardElementHolder, 12));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.siq_item_innerview_mutiple_product, parent, false);
        CardElementHolder holder = new CardElementHolder(view);

        LinearLayout imagesParent = view.findViewById(R.id.siq_chat_card_images_parent);
        int start = MessageViewHolder.isTablet() ? c_2.h0(52) : c_2.h0(16);
        // Row width is the screen width minus the host's horizontal padding and the start offset.
        // For example, a 1080 px screen with 64 px of padding and a 48 px offset gives 968 px.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(MessageViewHolder.getScreenWidth() - (this.host.getHorizontalPadding() + start), ViewGroup.LayoutParams.WRAP_CONTENT);

        // The 8dp right margin separates one row from the next.
        params.setMargins(0, 0, ChatPreferences.dpToPx(8.0f), 0);
        imagesParent.setLayoutParams(params);
        // The background uses the operator bubble color and the shared bubble corner radius, so
        // the card matches the message bubbles.
        imagesParent.setBackground(c_2.x0(c_2.y0(imagesParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), MessageViewHolder.getBubbleCornerRadius(), 0, 0));

        holder.paddingLayer = view.findViewById(R.id.paddingLayer);
        holder.image = view.findViewById(R.id.siq_chat_card_image);
        holder.title = view.findViewById(R.id.siq_chat_card_title_text);
        holder.title.setTypeface(ChatPreferences.getTypefaces().bold);
        TextView textView = view.findViewById(R.id.siq_chat_card_subtitle_text);
        holder.subtitle = textView;
        textView.setTypeface(ChatPreferences.getTypefaces().regular);
        holder.actionsList = view.findViewById(R.id.siq_chat_card_actions_list);
        // Tints the action list's existing background with the card button color. SRC_ATOP keeps
        // the background's shape.
        holder.actionsList.getBackground().setColorFilter(c_2.y0(holder.actionsList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        // A movement method is needed for the link spans in the rendered subtitle to respond to
        // taps.
        textView.setMovementMethod(LinkMovementHelper.create());
        return holder;
    }
}
