/*
 * Binds a chat message shown as an article card. The card has a title taken from the message
 * content, an optional description, an image, a nested list of articles, a list of action buttons
 * and the client time. The constructor looks up each child view once and sets fonts, link handling
 * and background tints. bind then shows or hides each section for the current message and builds
 * fresh adapters each time. The card sections are touched only when the message has both meta and
 * a display card; otherwise they keep whatever the previous bind on this recycled row left.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.List;

import app.chat.ActionListenerHolder;
import app.chat.adapter.MultiTypeAdapter;
import app.chat.messages2.MessageBinder;
import app.chat.ui.ClickDispatcher;
import prefs.ChatPreferences;
import images.ImageLoader;
import audio.playback.LinkMovementHelper;
import preferences.MessageUtils;

public final class ArticleCardHolder extends MessageViewHolder {
    public final listeners.ChatCardListener clickListener;
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView descriptionText;
    public final LinearLayout articlesParent;
    public final TextView articlesTitle;
    public final RecyclerView articlesList;
    public final LinearLayoutManager articlesLayoutManager;
    public final LinearLayout actionsParent;
    public final RecyclerView actionsList;
    public final LinearLayoutManager actionsLayoutManager;
    /**
     * Holds the adapter from the most recent bind that still had at least one action after
     * filtering. A later bind that hides the actions does not reset it.
     */
    public CardActionsAdapter actionAdapter;
    public final TextView timeText;

    public ArticleCardHolder(ConstraintLayout view, ConstraintLayout rootView, listeners.ChatCardListener clickListener) {
        super(view);
        // The outer row layout is kept in the inherited parentLayout, separate from the card view
        // passed to super.
        this.parentLayout = rootView;
        this.clickListener = clickListener;
        this.imageView = (ImageView) view.findViewById(R.id.siq_chat_card_image);
        this.titleText = (TextView) view.findViewById(R.id.siq_chat_card_text);
        this.titleText.setTypeface(ChatPreferences.getFonts().medium);
        this.titleText.setMovementMethod(LinkMovementHelper.getInstance());
        this.descriptionText = (TextView) view.findViewById(R.id.siq_chat_card_description);
        this.descriptionText.setTypeface(ChatPreferences.getFonts().regular);
        this.articlesParent = (LinearLayout) view.findViewById(R.id.siq_chat_card_articles_list_parent);
        this.articlesTitle = (TextView) view.findViewById(R.id.siq_chat_card_articles_title);
        this.articlesTitle.setTypeface(ChatPreferences.getFonts().medium);
        this.articlesList = (RecyclerView) view.findViewById(R.id.siq_chat_card_articles_list);
        this.articlesList.getContext();
        // Both layout managers are created once here and reattached on every bind that shows their
        // list.
        this.articlesLayoutManager = new LinearLayoutManager(this.articlesList.getContext());
        this.actionsParent = (LinearLayout) view.findViewById(R.id.siq_chat_card_links_actionlist_parent);
        Drawable backgroundDrawable = this.actionsParent.getBackground();
        int buttonBackgroundColor = c_2.y0(this.actionsParent.getContext(), R.attr.siq_chat_card_button_backgroundcolor);
        // SRC_ATOP keeps the drawable's shape but paints its opaque pixels with the int that
        // c_2.y0 returns for the card button background attribute.
        backgroundDrawable.setColorFilter(buttonBackgroundColor, PorterDuff.Mode.SRC_ATOP);
        this.actionsList = (RecyclerView) view.findViewById(R.id.siq_chat_card_links_actionlist);
        Drawable backgroundDrawable2 = this.actionsList.getBackground();
        int buttonBackgroundColor2 = c_2.y0(this.actionsList.getContext(), R.attr.siq_chat_card_button_backgroundcolor);
        // The action list's own background gets the same tint as its container, so the two layers
        // match.
        backgroundDrawable2.setColorFilter(buttonBackgroundColor2, PorterDuff.Mode.SRC_ATOP);
        this.actionsList.getContext();
        this.actionsLayoutManager = new LinearLayoutManager(this.actionsList.getContext());
        // The description gets the same movement method as the title, so link spans in both texts
        // respond to touches.
        this.descriptionText.setMovementMethod(LinkMovementHelper.getInstance());
        this.timeText = (TextView) view.findViewById(R.id.siq_article_widget_timetextview);
        this.articlesTitle.setTypeface(ChatPreferences.getFonts().regular);
    }

    @Override
    public final void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        String text = message.getContent();
        boolean incoming = this.isIncomingMessage();
        // The title is always rebound from the message content, even when the message has no
        // display card.
        MessageBinder.bindText(titleText, text, message, incoming);
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            String description = message.getMeta().getDisplayCard().getDescription();
            if (description != null) {
                descriptionText.setVisibility(View.VISIBLE);
                TextView descriptionView = this.descriptionText;
                // The description is HTML-unescaped first and then handed to the shared formatter.
                // A null description hides the view instead of showing empty text.
                String unescaped = LiveChatUtil.unescapeHtml(description);
                MessageBinder.formatter.applyText(descriptionView, message, unescaped, true, false, true);
            } else {
                descriptionText.setVisibility(View.GONE);
            }

            // A null list and an empty list both hide the whole articles section.
            if (message.getMeta().getDisplayCard().getArticles() != null && message.getMeta().getDisplayCard().getArticles().size() > 0) {
                this.articlesParent.setVisibility(View.VISIBLE);
                // Boolean.TRUE.equals treats a null isHideLabel as false, so the label is shown
                // unless the flag is explicitly true.
                if (Boolean.TRUE.equals(message.getMeta().getDisplayCard().isHideLabel())) {
                    this.articlesTitle.setVisibility(View.GONE);
                } else {
                    this.articlesTitle.setVisibility(View.VISIBLE);
                }

                this.articlesList.setLayoutManager(this.articlesLayoutManager);
                // A new MultiTypeAdapter is built on every bind, with this holder, the article
                // list and 3. No adapter state carries over from a recycled row.
                this.articlesList.setAdapter(new MultiTypeAdapter(this, (List) message.getMeta().getDisplayCard().getArticles(), 3));
            } else {
                this.articlesParent.setVisibility(View.GONE);
            }

            // MessageUtils.getImageUrl decides visibility, but the URL actually loaded is the
            // display card's getImage(), with a corner radius of 10.
            String imageUrl = MessageUtils.getImageUrl(message);
            if (imageUrl != null) {
                this.imageView.setVisibility(View.VISIBLE);
                ImageLoader.loadWithCornerRadius(this.imageView, message.getMeta().getDisplayCard().getImage(), 10.0F);
            } else {
                this.imageView.setVisibility(View.GONE);
            }

            if (message.getMeta().getDisplayCard().getActions() != null) {
                List actions = message.getMeta().getDisplayCard().getActions();
                // The loop walks backwards so that removing index i never shifts entries not yet
                // visited. For example, with [A, B, C] where B is a client_action whose name is
                // not registered: i=2 keeps C, i=1 removes B, i=0 keeps A, leaving [A, C].
                for (int i = actions.size() - 1; i >= 0; --i) {
                    Message.Meta.DisplayCard.Action action = (Message.Meta.DisplayCard.Action) actions.get(i);
                    // The type is compared case-insensitively. A client action survives only if
                    // its name, read through LiveChatUtil.getString, is in
                    // ActionListenerHolder.pendingListeners. Actions of any other type are always
                    // kept.
                    if (action != null && "client_action".equalsIgnoreCase(LiveChatUtil.getString(action.getType()))) {
                        String name = LiveChatUtil.getString(action.getClientActionName());
                        if (!ActionListenerHolder.pendingListeners.contains(name)) {
                            // The removal acts on the list returned by getActions, not on a
                            // separate copy made here.
                            actions.remove(i);
                        }
                    }
                }

                // If filtering removed every action, the section is hidden just as if there were
                // no actions.
                if (actions.size() > 0) {
                    this.actionsParent.setVisibility(View.VISIBLE);
                    this.actionsList.setLayoutManager(this.actionsLayoutManager);
                    this.actionsList.setAdapter(this.actionAdapter = new CardActionsAdapter(this, actions, message));
                } else {
                    this.actionsParent.setVisibility(View.GONE);
                }
            } else {
                this.actionsParent.setVisibility(View.GONE);
            }

            this.timeText.setText(message.getFormattedClientTime());
            // Image taps go through ClickDispatcher with this holder, the message and 9. The
            // listener is set even when the image is hidden.
            this.imageView.setOnClickListener(new ClickDispatcher(this, message, 9));
        }

    }

}
