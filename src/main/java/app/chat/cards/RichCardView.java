/*
 * Binds a chat message that carries a display card: the message text, an optional card image, a
 * video preview with provider name, title and favicon, and a list of action buttons. The
 * constructor finds and tints the views once and creates a single LinearLayoutManager that later
 * binds reattach. bind first hides the video-only views, then picks a plain image, a video preview
 * or no image, and finally filters the card's actions and hands the rest to a new ActionsAdapter.
 * cardType, videoUrl, linkInfo and callback are public fields, so they can still be read after
 * bind returns.
 */
package app.chat.cards;

import com.zoho.livechat.android.modules.messages.domain.entities.ImagePosition;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ActionListenerHolder;
import app.chat.messages2.MessageBinder;
import app.message.MessageType;
import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.domain.entities.ImagePosition;
import com.zoho.livechat.android.utils.LiveChatUtil;

import prefs.ChatPreferences;
import images.ImageLoader;
import listeners.ChatCardListener;
import preferences.MessageUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public final class RichCardView extends BaseMessageHolder {

    public static final int FIRST_INDEX = 0;
    /**
     * Holds the type of the last bound message that had a typed display card. bind overwrites it
     * only when the card type is non-null, and the Video check in bind reads this field rather
     * than the message.
     */
    public MessageType cardType = null;
    /**
     * videoUrl and linkInfo are written only in the Video branch of bind, and otherwise keep the
     * values from an earlier bind.
     */
    public String videoUrl = null;
    public Message.Meta.DisplayCard.LinkInfo linkInfo;
    public final ChatCardListener callback;

    /**
     * Created once and set on actionsList by each bind that shows actions, so the RecyclerView
     * always gets this same manager.
     */
    public final LinearLayoutManager layoutManager;
    public final RecyclerView actionsList;
    public final LinearLayout actionsParent;
    public final LinearLayout fileProviderParent;
    public final LinearLayout fileProviderTextParent;
    public final RelativeLayout fileProviderTitleParent;
    public final ImageView fileProviderIcon;
    public final RelativeLayout imageActionParent;
    public final ImageView cardImage;
    public final TextView fileProviderText;
    public final TextView fileProviderTitle;
    public ActionsAdapter actionsAdapter;

    public RichCardView(ConstraintLayout parent, ConstraintLayout bubbleLayout, ChatCardListener callback) {
        super(parent, callback);

        messageLayout = bubbleLayout;
        this.callback = callback;

        CardView cardview = parent.findViewById(R.id.siq_cardview_background);
        cardview.setCardBackgroundColor(c_2.y0(cardview.getContext(), R.attr.siq_chat_image_bordercolor_operator));
        cardImage = parent.findViewById(R.id.siq_chat_card_image);

        actionsParent = parent.findViewById(R.id.siq_chat_card_links_actionlist_parent);
        // Both the actions container and the list tint their existing backgrounds, so each layout
        // must supply a background drawable or these calls throw NullPointerException.
        actionsParent.getBackground().setColorFilter(c_2.y0(actionsParent.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        actionsList = parent.findViewById(R.id.siq_chat_card_links_actionlist);

        actionsList.getBackground().setColorFilter(c_2.y0(actionsList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        layoutManager = new LinearLayoutManager(actionsList.getContext());

        imageActionParent = parent.findViewById(R.id.siq_image_action_parent);
        fileProviderParent = parent.findViewById(R.id.siq_chat_fileprovider_parent);
        fileProviderParent.setBackgroundColor(c_2.y0(fileProviderParent.getContext(), R.attr.siq_backgroundcolor));
        fileProviderTextParent = parent.findViewById(R.id.siq_chat_fileprovider_text_parent);

        fileProviderText = parent.findViewById(R.id.siq_chat_fileprovider_text);
        fileProviderText.setTypeface(ChatPreferences.getFonts().regularTypeface);
        fileProviderText.setTextColor(c_2.y0(fileProviderText.getContext(), R.attr.siq_chat_card_video_fileprovider_textcolor));

        fileProviderTitleParent = parent.findViewById(R.id.siq_chat_fileprovider_title_parent);

        fileProviderTitle = parent.findViewById(R.id.siq_chat_fileprovider_title);
        fileProviderTitle.setTypeface(ChatPreferences.getFonts().regularTypeface, Typeface.BOLD);
        fileProviderTitle.setTextColor(c_2.y0(fileProviderTitle.getContext(), R.attr.siq_chat_card_video_fileprovider_title_textcolor));

        fileProviderIcon = parent.findViewById(R.id.siq_chat_fileprovider_icon);
    }

    @Override
    public void bind(SalesIQChat chat, Message message) {

        super.bind(chat, message);

        // These four views appear only for a video card, so they are hidden first. The Video
        // branch turns back on only the ones it has data for, and nothing from a previously bound
        // message stays visible.
        imageActionParent.setVisibility(View.GONE);
        fileProviderTitleParent.setVisibility(View.GONE);
        fileProviderIcon.setVisibility(View.GONE);
        fileProviderParent.setVisibility(View.GONE);

        MessageBinder.setMessageText(getMessageTextView(), message.getContent(), message, true);

        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getType() != null) {
            cardType = message.getMeta().getDisplayCard().getType();
        }

        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            // A card image takes precedence. When MessageUtils.getDisplayCardImage finds one, that
            // image is shown even for a Video card and the video branch is skipped.
            if (MessageUtils.getDisplayCardImage(message) != null) {
                cardImage.setVisibility(View.VISIBLE);
                ImagePosition imagePosition = message.getMeta().getDisplayCard().getImagePosition();
                // Fit maps to FIT_CENTER, which keeps the whole image visible, and Fill maps to
                // CENTER_CROP, which fills the view and crops the edges. A null or any other
                // position keeps the scale type the view already had.
                if (imagePosition != null) {
                    if (imagePosition == ImagePosition.Fit) {
                        cardImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else if (imagePosition == ImagePosition.Fill) {
                        cardImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                // The image comes from the display card's getImage; the MessageUtils check above
                // only decides whether this branch runs.
                ImageLoader.load(cardImage, message.getMeta().getDisplayCard().getImage());

            } else if (cardType == MessageType.Video) {
                cardImage.setVisibility(View.VISIBLE);
                // For a video, the card image and imageActionParent are shown even when linkInfo
                // is null. In that case nothing is loaded into the image here.
                imageActionParent.setVisibility(View.VISIBLE);

                Message.Meta.DisplayCard displayCard = message.getMeta().getDisplayCard();
                videoUrl = displayCard.getUrl();
                linkInfo = displayCard.getLinkInfo();
                if (linkInfo != null) {

                    String thumbnail = linkInfo.getThumbnailUrl();
                    if (thumbnail != null && thumbnail.length() > 0) {
                        ImageLoader.load(cardImage, thumbnail);
                    }

                    String fileProviderName = linkInfo.getProviderName();

                    // When the link info names no provider, the host of videoUrl stands in, so a
                    // video URL whose host is the video site's domain is labelled with that
                    // domain. A URL that fails to parse leaves the name null or empty, and the
                    // provider row then stays hidden.
                    if (fileProviderName == null || fileProviderName.isEmpty()) {
                        try {
                            URL url = new URL(videoUrl);
                            fileProviderName = url.getHost();
                        } catch (MalformedURLException ignored) {
                            // without a valid URL the provider name stays unset
                        }
                    }

                    String fileProviderUrl = linkInfo.getProviderUrl();

                    // The provider row appears only with a non-empty name. Its tap target opens
                    // the provider URL through a CardClickListener with code 3. When there is no
                    // URL the target is cleared, so a listener from an earlier card does not stay
                    // attached.
                    if (fileProviderName != null && !fileProviderName.isEmpty()) {
                        fileProviderParent.setVisibility(View.VISIBLE);
                        fileProviderText.setText(fileProviderName);

                        if (fileProviderUrl != null && fileProviderUrl.length() > 0) {
                            fileProviderTextParent.setOnClickListener(new CardClickListener(3, fileProviderUrl));
                        } else {
                            fileProviderTextParent.setOnClickListener(null);
                        }
                    }

                    if (linkInfo.getTitle() != null && !linkInfo.getTitle().isEmpty()) {
                        // The title passes through LiveChatUtil.getString before the length test,
                        // and the title row is shown only when that result is non-empty.
                        String title = LiveChatUtil.getString(linkInfo.getTitle());
                        if (title.length() > 0) {
                            fileProviderTitleParent.setVisibility(View.VISIBLE);
                            fileProviderTitle.setText(title);
                        }
                    }

                    if (linkInfo.getFavIconLink() != null && !linkInfo.getFavIconLink().isEmpty()) {
                        String faviconLink = linkInfo.getFavIconLink();
                        if (faviconLink.length() > 0) {
                            fileProviderIcon.setVisibility(View.VISIBLE);
                            ImageLoader.load(fileProviderIcon, faviconLink);
                        }
                    }
                }

            } else {
                // A display card with neither an image nor a Video type shows no image.
                cardImage.setVisibility(View.GONE);
            }

        } else {
            // This runs only without a display card.
            cardImage.setVisibility(View.GONE);
        }

        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getActions() != null) {
            List<Message.Meta.DisplayCard.Action> actions = message.getMeta().getDisplayCard().getActions();

            // Walks from the end so that removing index i never shifts an element not yet visited.
            // For example, with three actions where index 1 is removed, index 0 is still read
            // correctly next.
            for (int i = actions.size() - 1; i >= 0; i--) {
                Message.Meta.DisplayCard.Action action = actions.get(i);
                if (action != null) {
                    // A client_action, with the type compared ignoring case, is removed unless its
                    // client action name is in ActionListenerHolder.pendingListeners. Null entries
                    // and every other type are kept. Removal works directly on the list that
                    // getActions returned.
                    if ("client_action".equalsIgnoreCase(action.getType())) {
                        if (!ActionListenerHolder.pendingListeners.contains(action.getClientActionName())) {
                            actions.remove(i);
                        }
                    }
                }
            }

            // Visibility follows the filtered count. If every action was removed, the container is
            // hidden just as it is when the card has no actions.
            if (actions.size() > 0) {
                actionsParent.setVisibility(View.VISIBLE);

                actionsList.setLayoutManager(layoutManager);
                // A new adapter is built on each bind from this holder, the filtered actions and
                // the message.
                actionsAdapter = new ActionsAdapter(this, actions, message);
                actionsList.setAdapter(actionsAdapter);

            } else {
                actionsParent.setVisibility(View.GONE);
            }
        } else {
            actionsParent.setVisibility(View.GONE);
        }

        // The card image gets a new MessageClickListener2 for every message, whichever branch ran
        // above, including when the image is hidden.
        cardImage.setOnClickListener(new MessageClickListener2(this, message));
    }
}
