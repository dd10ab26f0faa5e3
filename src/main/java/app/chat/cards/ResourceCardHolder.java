/*
 * Binds a chat message that shares a resource into a card showing a type label, a title, the
 * person who created or last changed the resource with an avatar, and the sharing time. The
 * constructor looks up and styles the views once. bind fills them for each message, calls
 * loadCreatorAvatar and attaches click listeners. onClick, the holder's own View.OnClickListener
 * method, passes the resource id to g_2.c when one exists.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.e_2;
import com.zoho.salesiqembed.g_2;

import callbacks.IndexedCallback;
import prefs.ChatPreferences;
import network.HttpClient;
import images.ImageLoader;
import listeners.CardActionListener;
import listeners.ChatCardListener;
import widget.constraint.ConstraintLayoutParams;

public final class ResourceCardHolder extends BaseMessageHolder implements View.OnClickListener {

    public final TextView resourceTitle;
    public final TextView resourceType;
    public final View topSpacer;
    public final ImageView creatorIcon;
    public final TextView creatorName;
    public final TextView sharingTime;
    public final LinearLayout resourceLayout;

    /**
     * Precondition: parent must contain every id looked up below, because each field is taken
     * straight from findViewById and most are styled at once, so a missing view fails on its first
     * call.
     */
    public ResourceCardHolder(ConstraintLayout parent, ConstraintLayout bubbleLayout, CardActionListener cardActionListener, ChatCardListener chatCardListener) {
        super(parent, chatCardListener);
        messageLayout = bubbleLayout;
        actionListener = cardActionListener;

        // The bubble is laid out no narrower than the value c_2.g0 gives for 232, however short
        // the title is.
        bubbleLayout.setMinWidth(c_2.g0(232.0F));

        resourceLayout = parent.findViewById(R.id.resourceview_layout);
        resourceLayout.setOnLongClickListener(getLongClickListener());
        topSpacer = parent.findViewById(R.id.top_spacer_view_card);

        Drawable borderDrawable = c_2.x0(c_2.y0(resourceLayout.getContext(), R.attr.siq_backgroundcolor), getCornerRadius(), 0, -1);
        resourceLayout.setBackground(borderDrawable);

        resourceType = parent.findViewById(R.id.resource_type);
        resourceType.setTextColor(c_2.y0(resourceType.getContext(), R.attr.colorAccent));
        resourceType.setTypeface(ChatPreferences.getFonts().mediumTypeface);

        resourceTitle = parent.findViewById(R.id.resource_title);
        resourceTitle.setTextColor(c_2.y0(resourceTitle.getContext(), android.R.attr.textColorPrimary));
        resourceTitle.setTypeface(ChatPreferences.getFonts().mediumTypeface);

        creatorIcon = parent.findViewById(R.id.creator_profile_icon);

        creatorName = parent.findViewById(R.id.creator_name);
        creatorName.setTextColor(c_2.y0(creatorName.getContext(), android.R.attr.textColorSecondary));
        creatorName.setTypeface(ChatPreferences.getFonts().regularTypeface);

        sharingTime = parent.findViewById(R.id.siq_resource_sharing_timetextview);
        sharingTime.setTextColor(c_2.y0(sharingTime.getContext(), R.attr.siq_chat_message_time_textcolor_operator));
        sharingTime.setTypeface(ChatPreferences.getFonts().regularTypeface);
    }

    /**
     * Shows the default operator drawable at once. Only when imageUrl is non-null does it also
     * start an ImageLoader load, which receives the same drawable and a DrawableLoadListener. With
     * a null URL the default drawable stays as the final image.
     */
    public final void loadCreatorAvatar(final String imageUrl) {

        Drawable bg = creatorIcon.getBackground();
        // SRC_ATOP keeps the background drawable's shape and alpha and replaces its colour.
        bg.setColorFilter(c_2.y0(creatorIcon.getContext(), R.attr.siq_backgroundcolor), PorterDuff.Mode.SRC_ATOP);

        // The drawable is chosen by comparing c_2.X0's result with "DARK", ignoring case. Any
        // other value, including null, selects the light variant.
        final Drawable imageDrawable = "DARK".equalsIgnoreCase(c_2.X0(creatorIcon.getContext()))
                ? c_2.F0(creatorIcon.getContext(), R.drawable.salesiq_operator_default_dark)
                : c_2.F0(creatorIcon.getContext(), R.drawable.salesiq_operator_default_light);

        // Set before any load, so an avatar from a previously bound message is replaced right
        // away.
        creatorIcon.setImageDrawable(imageDrawable);


        if (imageUrl != null) {
            ImageLoader.loadImage(creatorIcon, HttpClient.buildImageUrl(imageUrl, false), null, true, true,
                                new DrawableLoadListener(this, imageDrawable), null,
                                imageDrawable, imageUrl, null, false, 3584);
        }
    }

    @Override
    public void bind(SalesIQChat chat, Message message) {

        super.bind(chat, message);
        // The cast requires topSpacer's layout params to be ConstraintLayout params. Any other
        // parent type throws ClassCastException here.
        ViewGroup.MarginLayoutParams params = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) topSpacer.getLayoutParams();

        // A reply gets a 2 dp spacer above the card and any other message gets 1 dp, each
        // converted through ChatPreferences.dpToPx.
        if (message.getReplyTo() != null) {
            params.height = ChatPreferences.dpToPx(2.0F);
        } else {
            params.height = ChatPreferences.dpToPx(1.0F);
        }

        // Changing params.height alone does not relayout the view. Passing the params back
        // requests a layout with the new height.
        topSpacer.setLayoutParams(params);

        // Without meta or a resource type this block is skipped, and the name, avatar, type, title
        // and time views keep whatever they already showed.
        if (message.getMeta() != null && message.getMeta().getResourceType() != null) {
            Message.User user;

            // The last modifier takes precedence over the creator. If neither is set, the name and
            // avatar are left unchanged.
            if (message.getMeta().getLastModifier() != null) {
                user = message.getMeta().getLastModifier();
                creatorName.setText(user.getName());
                loadCreatorAvatar(LiveChatUtil.getString(user.getId()));
            } else if (message.getMeta().getCreator() != null) {
                user = message.getMeta().getCreator();
                creatorName.setText(user.getName());
                loadCreatorAvatar(LiveChatUtil.getString(user.getId()));
            }

            final String type = message.getMeta().getResourceType();

            // Only a type equal to "article", ignoring case, writes the localized label. For any
            // other type resourceType is not written.
            if (type != null && type.equalsIgnoreCase("article")) {
                resourceType.setText(resourceType.getContext().getResources().getString(R.string.livechat_common_article));
            }

            final String title = message.getMeta().getResourceTitle();

            resourceTitle.setText(title);

            final String time = message.getFormattedClientTime();
            sharingTime.setText(time);
        }

        // On every bind, the bubble and the resource body each get a fresh
        // DelegatingClickListener, told apart by the codes 0 and 1.
        messageLayout.setOnClickListener(new DelegatingClickListener(this, 0));

        final DelegatingClickListener onClickListener = new DelegatingClickListener(this, 1);
        resourceLayout.setOnClickListener(onClickListener);
    }

    @Override
    public void onClick(View v) {

        // Nothing happens unless currentMessage has meta with a resource id. That id goes to g_2.c
        // with e_2.Articles and an IndexedCallback built from 18 and this holder.
        if (currentMessage.getMeta() != null && currentMessage.getMeta().getResourceId() != null) {
            g_2.c(e_2.Articles, currentMessage.getMeta().getResourceId(),
                    new IndexedCallback(18, this));
        }
    }
}
