/*
 * Supplies rows for the links of a display card shown by a LinksCardHolder, one row per link; a
 * null list gives no rows. Each row is a ClearTempChidAction inflated from the links item layout.
 * Binding sets the row's background, label, icon, click target and divider from the link at that
 * position. Every property is set on both paths of each choice because rows are recycled.
 */
package app.chat.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import app.chat.ui.ClickDispatcher;
import prefs.ChatPreferences;
import images.ImageLoader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import unnamed.ViewInflater;

import java.util.List;

public final class LinkListAdapter extends RecyclerView.Adapter {
    /**
     * Used only as the Context for resolving the card button colour.
     */
    public final LinksCardHolder parentView;
    /**
     * Elements are cast to Message.Meta.DisplayCard.Link when bound, and a null list counts as
     * empty.
     */
    public final List links;

    public LinkListAdapter(LinksCardHolder parentView, List links) {
        super();
        this.parentView = parentView;
        this.links = links;
    }

    @Override
    public final int getItemCount() {
        return this.links == null ? 0 : this.links.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClearTempChidAction clearTempChidAction = (ClearTempChidAction) holder;
        if (position == getItemCount() - 1) {
            // round only the bottom corners of the last item
            float chat_bubble_radius = MessageViewHolder.getBubbleRadius();
            float chat_bubble_radius2 = MessageViewHolder.getBubbleRadius();
            float chat_bubble_radius3 = MessageViewHolder.getBubbleRadius();
            float chat_bubble_radius4 = MessageViewHolder.getBubbleRadius();
            float[] radii = new float[]{0, 0, 0, 0, chat_bubble_radius4, chat_bubble_radius3, chat_bubble_radius2, chat_bubble_radius};
            LinearLayout linkParent = clearTempChidAction.linkParent;
            int siq_chat_card_button_backgroundcolor_attr = R.attr.siq_chat_card_button_backgroundcolor;
            int bg_Color = com.bumptech.glide.c_2.y0(this.parentView.getContext(), siq_chat_card_button_backgroundcolor_attr);
            xo.a_2.p(linkParent, "<this>");
            xo.a_2.U(linkParent, bg_Color, radii, null, false, 0, 28);
        } else {
            // Rows other than the last get the same colour but no corner radii.
            LinearLayout linkParent2 = clearTempChidAction.linkParent;
            int siq_chat_card_button_backgroundcolor_attr2 = R.attr.siq_chat_card_button_backgroundcolor;
            int bg_Color = com.bumptech.glide.c_2.y0(this.parentView.getContext(), siq_chat_card_button_backgroundcolor_attr2);
            xo.a_2.p(linkParent2, "<this>");
            xo.a_2.U(linkParent2, bg_Color, null, null, false, 0, 30);
        }

        TextView linkText = clearTempChidAction.linkText;
        ImageView linkImage = clearTempChidAction.linkImage;
        Message.Meta.DisplayCard.Link link = (Message.Meta.DisplayCard.Link) links.get(position);
        String text = link.getText();
        String url = link.getUrl();
        String icon = link.getIcon();
        // Blank or whitespace-only text falls back to the URL. If the URL is null too, the label
        // is left empty.
        if (text != null && text.trim().length() > 0) {
            linkText.setText(text);
        } else {
            linkText.setText(url);
        }

        // A recycled row may carry the tint set for the default icon, so the filter is cleared
        // before a link's own icon is loaded. Without an icon, the default drawable is tinted
        // instead.
        if (icon != null) {
            linkImage.clearColorFilter();
            ImageLoader.load(linkImage, icon);
        } else {
            linkImage.setImageDrawable(linkImage.getContext().getResources().getDrawable(R.drawable.salesiq_linkicon_default));
            linkImage.setColorFilter(com.bumptech.glide.c_2.y0(linkImage.getContext(), R.attr.siq_chat_card_links_iconcolor));
        }
        // Rows without a URL have any earlier click listener removed.
        if (url != null) {
            // A new dispatcher holding this row's url is installed on every bind, so a reused row
            // never opens an earlier link.
            clearTempChidAction.linkParent.setOnClickListener(new ClickDispatcher(clearTempChidAction, url, 14));
        } else {
            clearTempChidAction.linkParent.setOnClickListener(null);
        }

        // The divider is hidden only under the last row and shown again for any other position a
        // reused row is bound to.
        if (position == getItemCount() - 1) {
            clearTempChidAction.linkDivider.setVisibility(View.GONE);
        } else {
            clearTempChidAction.linkDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.siq_widget_links_item, parent, false);
        ClearTempChidAction clearTempChidAction = new ClearTempChidAction(view);

        // The view fields are filled once per inflated view, so onBindViewHolder can use them on
        // every bind.
        clearTempChidAction.linkParent = (LinearLayout) view.findViewById(R.id.siq_chat_card_link_parent);
        clearTempChidAction.linkImage = (ImageView) view.findViewById(R.id.siq_chat_card_link_image);
        clearTempChidAction.linkText = (TextView) view.findViewById(R.id.siq_chat_card_link_text);

        // The medium typeface does not depend on the link, so it is set once at creation and not
        // on each bind.
        clearTempChidAction.linkText.setTypeface(ChatPreferences.getTypefaces().medium);

        clearTempChidAction.linkDivider = view.findViewById(R.id.siq_chat_card_link_divider);
        return clearTempChidAction;
    }
}
