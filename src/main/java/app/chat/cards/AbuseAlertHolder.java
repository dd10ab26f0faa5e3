/*
 * Shows a chat message row that carries a warning icon tinted from the theme. The icon is built
 * lazily on the first call to getAbuseAlertIcon, added to contentLayout and cached in
 * abuseAlertIcon, so contentLayout has to be assigned before that first call.
 */
package app.chat.cards;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;

import listeners.ChatCardListener;
import xo.a_2;

public final class AbuseAlertHolder extends MessageViewHolder {

    public AppCompatImageView abuseAlertIcon;

    /**
     * The icon is created only while abuseAlertIcon is null. Later calls return the same view, so
     * it is added to the layout once per holder.
     */
    public final AppCompatImageView getAbuseAlertIcon() {
        if (abuseAlertIcon == null) {
            AppCompatImageView abuseAlertWarningAvatarView = new AppCompatImageView(this.getContext(), null);
            abuseAlertWarningAvatarView.setId(R.id.abuse_alert_warning_icon_image_view);
            addToLayout(contentLayout, abuseAlertWarningAvatarView, null);
            abuseAlertWarningAvatarView.setImageResource(R.drawable.salesiq_failed_icon);
            Context iconContext = abuseAlertWarningAvatarView.getContext();
            a_2.o(iconContext, "getContext(...)");
            // SRC_ATOP keeps the drawable's shape and paints its pixels in the themed icon color.
            abuseAlertWarningAvatarView.setColorFilter(new PorterDuffColorFilter(c_2.A0(iconContext, R.attr.siq_chat_abusealert_iconcolor, -1.0F), PorterDuff.Mode.SRC_ATOP));
            this.abuseAlertIcon = abuseAlertWarningAvatarView;
        }
        return abuseAlertIcon;
    }

    public AbuseAlertHolder(ConstraintLayout rootView, ConstraintLayout contentView, ChatCardListener chatCardListener) {
        super(rootView, chatCardListener);
        this.contentLayout = contentView;

        // The long-click listener is attached only when the base holder supplies a message text
        // view.
        View messageView = getMessageTextView();
        if (messageView != null) {
            messageView.setOnLongClickListener(createLongClickListener());
        }
    }
}
