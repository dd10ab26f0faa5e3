/*
 * Binds a chat message that carries an input card: it shows the message text, an optional card
 * image and, only for the last message of a chat whose status is 2, 5 or 6, a tappable input row.
 * Tapping that row adds an ArticlesFragment to the host activity's article container, passing the
 * message meta as JSON under the key "data". It then gives the fragment a SelectionCallback
 * wrapping this holder. bindMessage stores the message that onClick later reads, so a bind must
 * come before any tap. inputLayout, labelView and image must already be set when bindMessage runs.
 */
package app.chat.cards;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import app.article2.ArticlesFragment;
import listeners.CardActionListener;
import listeners.ChatCardListener;
import app.chat.messages2.MessageBinder;
import app.chat.ui.ClickDispatcher;
import images.ImageLoader;
import app.receiver2.HostActivity;
import preferences.MessageUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class InputCardHolder extends MessageViewHolder implements View.OnClickListener {
    public Message message;
    public LinearLayout inputLayout;
    public TextView labelView;
    public ImageView image;
    public CardActionListener chatPresenter;
    public ChatCardListener chatActionListener;

    public InputCardHolder(View itemView) {
        super(itemView);
    }


    @Override
    public final void bindMessage(SalesIQChat chat, Message message) {
        super.bindMessage(chat, message);

        // Kept so that onClick, which runs later, reads the meta of the message bound last,
        // because the holder can be reused for other messages.
        this.message = message;
        MessageBinder.bindContentWithOption(getMessageTextView(), message.getContent(), message, getContentOption(), true);

        if (message.getMeta() != null) {
            // The image shows only when the meta has a display card and MessageUtils finds a card
            // image. Every other case hides it, so a reused holder does not keep an earlier
            // picture.
            if (message.getMeta().getDisplayCard() != null && MessageUtils.getCardImage(message) != null) {
                image.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(image, message.getMeta().getDisplayCard().getImage(), 10.0F);
            } else {
                image.setVisibility(View.GONE);
            }
        } else {
            image.setVisibility(View.GONE);
        }
        // The dispatcher is attached even when the image is hidden; 15 is the action selector
        // passed to it.
        image.setOnClickListener(new ClickDispatcher(this, message, 15));


        if (message.isLastMessage() && chat != null) {
            // A status other than 2, 6 or 5, a message that is not last, or a null chat all hide
            // the input row.
            if (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) {
                inputLayout.setVisibility(View.VISIBLE);

                // Assumes the meta and its input card are present here. A null label falls back to
                // the location-select string.
                if (message.getMeta().getInputCard().getLabel() == null) {
                    labelView.setText(R.string.livechat_widgets_location_select);
                } else {
                    labelView.setText(message.getMeta().getInputCard().getLabel());
                }

                if (chat.getStatus() == 4 || chat.getStatus() == 3) {
                    inputLayout.setVisibility(View.GONE);
                } else {
                    // The holder handles the tap itself, and onClick acts only when the clicked
                    // view's id matches inputLayout.
                    inputLayout.setOnClickListener(this);
                }
            } else {
                inputLayout.setVisibility(View.GONE);
            }
        } else {
            inputLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == inputLayout.getId()) {
            if (message.getMeta() != null) {
                // The cast requires the row's context to be a HostActivity.
                HostActivity activity = (HostActivity) inputLayout.getContext();
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                ArticlesFragment fragment = new ArticlesFragment();

                Bundle args = new Bundle();
                // The whole meta is serialized with the shared Gson instance, and the fragment
                // reads it back from its arguments.
                args.putString("data", json.GsonProvider.gson.toJson(message.getMeta()));
                fragment.setArguments(args);

                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                // The fragment is added rather than replacing anything, and it goes on the back
                // stack under its class name, so Back removes it.
                fragmentTransaction.add(R.id.siq_articles_framelayout, fragment, ArticlesFragment.class.getName());
                fragmentTransaction.addToBackStack(ArticlesFragment.class.getName());
                fragmentTransaction.commit();
                // The callback is set on the fragment instance after commit, not passed through
                // the arguments bundle.
                fragment.selectionCallback = new SelectionCallback(this);
            }
        }
    }
}
