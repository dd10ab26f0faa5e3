/*
 * Feeds the images of a display card into a RecyclerView, one item per card element. Each item is
 * inflated from the images-item layout and tinted with theme colours when it is created. It is
 * then bound by loading the element's image into its icon and attaching a click action. The
 * element list is taken from the card once, at construction. A single scroll listener instance is
 * attached to whichever list shows this adapter and is removed when the adapter leaves that list.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.bumptech.glide.c_2;

import java.util.List;

import images.ImageLoader;
import recycler.AdapterCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import unnamed.ViewInflater;

public final class CardImagesAdapter extends RecyclerView.Adapter
{
    public final Message message;
    public final DisplayCardViewHolder owner;
    public final List elements;
    /**
     * Kept as one instance because removeOnScrollListener only removes the exact object that was
     * added.
     */
    private final RecyclerView.OnScrollListener scrollListener = new AdapterCallback(2, this);
    
    public CardImagesAdapter(final DisplayCardViewHolder owner, final Message.Meta.DisplayCard displayCard, final Message message) {
        this.owner = owner;
        this.elements = displayCard.getElements();
        this.message = message;
    }
    
    @Override
    public final int getItemCount() {
        final List elements = this.elements;
        // A card with no element list shows zero items instead of failing.
        if (elements == null) {
            return 0;
        }
        return elements.size();
    }
    
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder itemHolder, final int index) {
        final IconViewHolder iconViewHolder = (IconViewHolder)itemHolder;
        try {
            final List elements = this.elements;
            // The position comes from the holder, not from the index argument. A null list or an
            // out-of-range position throws here and is only logged, so the bind does not stop.
            final int position = iconViewHolder.getItemPosition();
            final ImageView icon = iconViewHolder.icon;
            final Message.Meta.DisplayCard.Element element = (Message.Meta.DisplayCard.Element)elements.get(position);
            icon.setVisibility(View.VISIBLE);
            if (element.getImage() != null) {
                ImageLoader.loadImage(icon, element.getImage());
            }
        }
        catch (Exception ex) {
            LiveChatUtil.log(ex);
        }
        // Set outside the try, so every bound item gets a click action even when loading the image
        // failed.
        iconViewHolder.icon.setOnClickListener(new ActionClickListener(this, iconViewHolder, 16));
    }

    /** The list scrolls this adapter's listener only while it shows this adapter. */
    @Override
    public final void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(this.scrollListener);
    }

    @Override
    public final void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(this.scrollListener);
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup recyclerView, final int viewType) {
        final View itemView = ViewInflater.inflate(recyclerView, R.layout.siq_widget_images_item, recyclerView, false);
        final IconViewHolder iconViewHolder = new IconViewHolder(itemView);
        final LinearLayout linearLayout = (LinearLayout)itemView.findViewById(R.id.siq_chat_card_type_image);
        // Colours are resolved from theme attributes through each view's own context, once per
        // created holder rather than on every bind.
        linearLayout.setBackgroundColor(c_2.y0(linearLayout.getContext(), R.attr.siq_backgroundcolor));
        final CardView viewById = (CardView)itemView.findViewById(R.id.siq_chat_card_type_image_layout);
        viewById.getBackground().setColorFilter(c_2.y0(viewById.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
        iconViewHolder.icon = (ImageView)itemView.findViewById(R.id.siq_chat_card_image);
        return iconViewHolder;
    }
}
