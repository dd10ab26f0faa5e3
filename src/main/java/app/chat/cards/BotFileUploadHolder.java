/*
 * View holder for a bot message with a file upload button. It shows the message text, an optional
 * display-card image and a button group that is visible only for the last message of a chat whose
 * status is 2. The button hands the bound message to ChatFragment.pickCardFiles and the image
 * hands it to openBotCardImage, both through MessageClickListener. Those listeners read
 * currentMessage when clicked, so bind stores it first.
 */
package app.chat.cards;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import app.chat.messages2.MessageBinder;
import formatting.MessageBinderCompanion;
import images.ImageLoader;
import listeners.ChatCardListener;
import kotlin.Unit;

public final class BotFileUploadHolder extends BaseMessageHolder {
    public final ImageView backgroundImage;
    public final Group buttonGroup;

    public BotFileUploadHolder(ConstraintLayout layout, ConstraintLayout messageLayout, ChatCardListener chatCardListener) {
        super(layout, chatCardListener);
        this.messageLayout = messageLayout;
        View buttonView = layout.findViewById(R.id.siq_bot_file_upload_button_view);
        // Eight radius values for the button background: the first four zero, the last four the
        // shared corner radius.
        float[] radii = {0.0f, 0.0f, 0.0f, 0.0f, BaseMessageHolder.cornerRadius(), BaseMessageHolder.cornerRadius(), BaseMessageHolder.cornerRadius(), BaseMessageHolder.cornerRadius()};
        Context context = buttonView.getContext();
        xo.a_2.U(buttonView, com.bumptech.glide.c_2.A0(context, R.attr.siq_backgroundcolor, -1.0f), radii, null, false, 0, 28);
        // Argument order picks the listener's mode: holder first gives mode 0, the file picker.
        buttonView.setOnClickListener(new MessageClickListener(this, chatCardListener));
        ConstraintLayout parentLayout = (ConstraintLayout) layout.findViewById(R.id.siq_bot_file_upload_layout_parent);
        this.backgroundImage = (ImageView) layout.findViewById(R.id.siq_bot_file_upload_background_image);
        ImageView imageView = this.backgroundImage;
        // The background image may be missing from the layout, so its listener is only set when
        // the view is found.
        if (imageView != null) {
            // Listener first gives mode 1, which opens the bound message's image.
            imageView.setOnClickListener(new MessageClickListener(chatCardListener, this));
        }
        TextView buttonText = (TextView) layout.findViewById(R.id.siq_bot_file_upload_button_text);
        this.buttonGroup = (Group) layout.findViewById(R.id.siq_bot_file_upload_button_group);
    }

    @Override
    public final void bind(SalesIQChat salesIQChat, Message message) {
        // Stored before super.bind, so the click listeners already see this message.
        this.currentMessage = message;
        super.bind(salesIQChat, message);
        MessageBinderCompanion companion = MessageBinder.Companion;
        TextView messageTextView = getMessageTextView();
        xo.a_2.m(messageTextView);
        MessageBinderCompanion.setContentWithDefaults(messageTextView, message.getContent(), message, isIncoming(), false, 48);
        Message.Meta meta = message.getMeta();
        ImageView imageView = this.backgroundImage;
        Message.Meta.DisplayCard displayCard;
        String image;
        Unit unit;
        // The chain stops at the first null among meta, display card and image url; unit then
        // stays null and the image view is hidden below.
        if (meta != null && (displayCard = meta.getDisplayCard()) != null && (image = displayCard.getImage()) != null) {
            xo.a_2.W(imageView);
            xo.a_2.m(imageView);
            ImageLoader.loadImageWithDefaults(imageView, image, 10.0f, false, false, null, null, null, null, null, false, 4088);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            xo.a_2.I(imageView);
        }
        Group messageFilesUploadGroup = this.buttonGroup;
        // The button group shows only when a chat is given, its status is 2 and this is the last
        // message, so older upload prompts lose their button.
        if (salesIQChat != null && salesIQChat.getStatus() == 2 && message.isLastMessage()) {
            xo.a_2.W(messageFilesUploadGroup);
        } else {
            xo.a_2.I(messageFilesUploadGroup);
        }
    }
}
