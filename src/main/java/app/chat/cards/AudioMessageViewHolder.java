/*
 * Binds an audio-attachment chat message into a bubble and keeps its controls in step with the
 * message's delivery and download state. bindMessage picks one layout. A sent or read message with
 * a complete local file gets a playable seek bar. While FileUploadManager reports a download, it
 * gets a cancel spinner; otherwise it gets a play area whose click is built from the upload
 * callback. Messages neither sent nor read get the failed or uploading layout. Colors come from
 * R.attr entries chosen by whether the sender is the operator and whether the message has a
 * comment. Playback is tied to AudioPlayer and PositionCache through a key taken from the upload
 * callback, and updateStatusView reapplies the failed or uploading layout when the status changes.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import listeners.ChatCardListener;
import app.message.DeliveryStatus;
import app.knowledgebase.ui.KeyboardDismissListener;
import app.launcher.MultiActionClickListener;
import audio.playback.AudioPlayer;
import audio.playback.PositionCache;
import preferences.MessageUtils;
import text.StringUtil;
import transfer.FileUploadManager;
import upload.UploadCallback;
import xo.a_2;

import java.io.File;

public final class AudioMessageViewHolder extends MessageViewHolder {
    /**
     * Progress the seek bar is reset to before any saved playback position is applied.
     */
    public static final int DEFAULT_VALUE = 0;
    public ImageView actionIcon;
    public RelativeLayout actionContainer;
    public RelativeLayout cancelContainer;
    public LinearLayout bubbleLayout;
    public MobilistenTextView timeText;
    public AppCompatImageView statusIcon;
    public ConstraintLayout footerLayout;
    public MobilistenTextView nameText;
    public TextView durationText;
    public ImageView playPauseIcon;
    public RelativeLayout playContainer;
    public SeekBar seekBar;
    /**
     * Chat and message of the latest bindMessage call; null until the first bind, and set only
     * after the base bind returns.
     */
    public SalesIQChat chat;
    public Message message;
    public CircularProgressIndicator progressIndicator;

    public AudioMessageViewHolder(View view, ChatCardListener cardListener) {
        super(view, cardListener);
    }

    /**
     * Picks the tint from four attributes by sender and comment. An operator message with a
     * comment uses siq_chat_audio_action_icon_color_operator_with_comment, one without uses
     * siq_chat_audio_actioniconcolor_operator, and visitor messages use the matching visitor pair.
     */
    public final Drawable getPlayIcon(boolean isOperator, boolean hasComment) {
        return LiveChatUtil.changeDrawableColor(getContext(), R.drawable.ic_play, c_2.y0(getContext(), isOperator ? (hasComment ? R.attr.siq_chat_audio_action_icon_color_operator_with_comment : R.attr.siq_chat_audio_actioniconcolor_operator) : (hasComment ? R.attr.siq_chat_audio_action_icon_color_visitor_with_comment : R.attr.siq_chat_audio_actioniconcolor_visitor)));
    }

    /**
     * Same four-way color choice as getPlayIcon, so the play and pause icons of one message share
     * a tint.
     */
    public final Drawable getPauseIcon(boolean isOperator, boolean hasComment) {
        return LiveChatUtil.changeDrawableColor(getContext(), R.drawable.ic_pause, c_2.y0(getContext(), isOperator ? (hasComment ? R.attr.siq_chat_audio_action_icon_color_operator_with_comment : R.attr.siq_chat_audio_actioniconcolor_operator) : (hasComment ? R.attr.siq_chat_audio_action_icon_color_visitor_with_comment : R.attr.siq_chat_audio_actioniconcolor_visitor)));
    }

    /**
     * Uploading layout: the cancel container and progress indicator are shown (visibility 0 is
     * View.VISIBLE) and the play container is hidden (8 is View.GONE). The cancel icon is tinted
     * by sender only, whatever the comment state.
     */
    public final void showUploadingState() {
        this.cancelContainer.setVisibility(0);
        this.playContainer.setVisibility(8);
        this.progressIndicator.setVisibility(0);
        if (isOperatorMessage()) {
            this.actionIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), R.drawable.salesiq_vector_cancel_light, c_2.y0(getContext(), R.attr.siq_chat_audio_actioniconcolor_operator)));
        } else {
            this.actionIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), R.drawable.salesiq_vector_cancel_light, c_2.y0(getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor)));
        }
        if (!this.progressIndicator.isIndeterminate()) {
            this.progressIndicator.setIndeterminate(true);
        }
    }

    /**
     * Failed layout: hides the status icon, status container and progress indicator, and puts the
     * resend icon in the cancel container in place of the play area. It sets no click listener;
     * bindMessage clears the action container's listener before calling it.
     */
    public final void showFailedState() {
        this.statusIcon.setVisibility(8);
        this.getStatusContainer().setVisibility(8);
        this.cancelContainer.setVisibility(0);
        this.playContainer.setVisibility(8);
        this.progressIndicator.setVisibility(8);
        this.actionIcon.setImageResource(R.drawable.salesiq_ic_resend);
    }

    /**
     * Swaps the seek bar's touch listener: a CardTouchListener on this holder when enabled, a
     * KeyboardDismissListener(1) otherwise. bindMessage enables it only when the local file is
     * complete.
     */
    public final void setSeekBarTouchEnabled(boolean enabled) {
        if (enabled) {
            this.seekBar.setOnTouchListener(new CardTouchListener(this));
        } else {
            this.seekBar.setOnTouchListener(new KeyboardDismissListener(1));
        }
    }

    /**
     * Expose this layout's name and time views to the MessageViewHolder base class.
     */
    @Override
    public final MobilistenTextView getNameView() {
        return this.nameText;
    }

    @Override
    public final MobilistenTextView getTimeView() {
        return this.timeText;
    }

    @Override
    public final void bindMessage(SalesIQChat chat, Message message) {
        // The base bind runs first; chat and message are then stored before any listener below is
        // built, and each of those listeners receives this holder.
        super.bindMessage(chat, message);
        this.message = message;
        this.chat = chat;
        // Without an attachment nothing beyond the base bind is applied, so the audio views keep
        // whatever a previous bind of a recycled holder left.
        if (message.getAttachment() != null) {
            // Operator messages hide the status container; visitor messages show it and bind their
            // delivery status.
            if (isOperatorMessage()) {
                this.getStatusContainer().setVisibility(8);
            } else {
                this.getStatusContainer().setVisibility(0);
                this.bindStatus(message);
            }
            // Progress is cleared because the holder may have been showing another message.
            this.seekBar.setProgress(0);
            UploadCallback uploadCallback = MessageViewHolder.getUploadCallback(chat, message.getAttachment());
            // urlKey identifies this attachment to AudioPlayer and PositionCache and is the upload
            // callback's toString(). It stays an empty string when getUploadCallback finds none.
            String urlKey = "";
            if (uploadCallback != null) {
                urlKey = uploadCallback.toString();
            }
            String time = message.getFormattedClientTime();
            // With a comment, the footer is hidden, the bubble gets equal padding on all sides,
            // and the with_comment color attributes are used. Without one, the bubble background
            // is cleared, the footer shows the time, and the bottom padding is 0.
            if (message.getHasComment()) {
                this.footerLayout.setVisibility(8);
                this.bubbleLayout.setPadding(MessageViewHolder.getBubblePadding(), MessageViewHolder.getBubblePadding(), MessageViewHolder.getBubblePadding(), MessageViewHolder.getBubblePadding());
                this.updateStatusVisibility(message);
                // Operator and visitor messages use separate attribute sets for the spinner,
                // action icon, seek bar progress and thumb, action background and text colors.
                // Here the message text uses android textColorPrimary for operators.
                if (isOperatorMessage()) {
                    this.progressIndicator.setIndicatorColor(c_2.y0(getContext(), R.attr.siq_chat_audio_action_icon_color_operator_with_comment));
                    this.actionIcon.setColorFilter(c_2.y0(getContext(), R.attr.siq_chat_audio_action_icon_color_operator_with_comment));
                    this.seekBar.getProgressDrawable().setColorFilter(c_2.y0(getContext(), R.attr.siq_chat_audio_seekbar_color_operator_with_comment), PorterDuff.Mode.SRC_IN);
                    this.actionContainer.setBackground(c_2.w0(c_2.y0(getContext(), R.attr.siq_chat_audio_action_icon_background_color_operator_with_comment)));
                    this.getMessageText().setTextColor(c_2.y0(getContext(), android.R.attr.textColorPrimary));
                    this.durationText.setTextColor(c_2.y0(getContext(), R.attr.siq_chat_audio_timer_text_color_operator_with_comment));
                    this.seekBar.getThumb().setTint(c_2.y0(getContext(), R.attr.siq_chat_audio_seekbar_thumb_color_operator_with_comment));
                } else {
                    this.progressIndicator.setIndicatorColor(c_2.y0(getContext(), R.attr.siq_chat_audio_action_icon_color_visitor_with_comment));
                    this.actionIcon.setColorFilter(c_2.y0(getContext(), R.attr.siq_chat_audio_action_icon_color_visitor_with_comment));
                    this.seekBar.getProgressDrawable().setColorFilter(c_2.y0(getContext(), R.attr.siq_chat_audio_seekbar_color_visitor_with_comment), PorterDuff.Mode.SRC_IN);
                    this.actionContainer.setBackground(c_2.w0(c_2.y0(getContext(), R.attr.siq_chat_audio_action_icon_background_color_visitor_with_comment)));
                    this.getMessageText().setTextColor(c_2.y0(getContext(), R.attr.siq_chat_message_textcolor_visitor));
                    this.durationText.setTextColor(c_2.y0(getContext(), R.attr.siq_chat_audio_timer_text_color_visitor_with_comment));
                    this.seekBar.getThumb().setTint(c_2.y0(getContext(), R.attr.siq_chat_audio_seekbar_thumb_color_visitor_with_comment));
                }
                if (isOperatorMessage()) {
                    this.getStatusContainer().setVisibility(8);
                } else {
                    this.getStatusContainer().setVisibility(0);
                    this.bindStatus(message);
                }
                a_2.e(this.bubbleLayout, null, MessageViewHolder.getBubblePadding(), c_2.y0(getContext(), R.attr.siq_backgroundcolor));
            } else {
                this.bubbleLayout.setBackground(null);
                this.footerLayout.setVisibility(0);
                // In this branch a visitor's delivery status is shown through statusIcon, set at
                // the end of the branch.
                a_2.I(this.getHeaderView());
                a_2.I(this.getStatusContainer());
                this.bubbleLayout.setPadding(MessageViewHolder.getBubblePadding(), MessageViewHolder.getBubblePadding(), MessageViewHolder.getBubblePadding(), 0);
                this.timeText.setText(time);
                if (isOperatorMessage()) {
                    this.progressIndicator.setIndicatorColor(c_2.y0(getContext(), R.attr.siq_chat_audio_actioniconcolor_operator));
                    this.actionIcon.setColorFilter(c_2.y0(getContext(), R.attr.siq_chat_audio_actioniconcolor_operator));
                    this.seekBar.getProgressDrawable().setColorFilter(c_2.y0(getContext(), R.attr.siq_chat_audio_seekbarcolor_operator), PorterDuff.Mode.SRC_IN);
                    this.actionContainer.setBackground(c_2.w0(c_2.y0(getContext(), R.attr.siq_chat_audio_actionicon_backgroundcolor_operator)));
                    this.timeText.setTextColor(c_2.y0(getContext(), R.attr.siq_chat_message_time_textcolor_operator));
                    this.durationText.setTextColor(c_2.y0(getContext(), R.attr.siq_chat_audio_timertextcolor_operator));
                    this.seekBar.getThumb().setTint(c_2.y0(getContext(), R.attr.siq_chat_audio_seekbar_thumbcolor_operator));
                } else {
                    this.progressIndicator.setIndicatorColor(c_2.y0(getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor));
                    this.actionIcon.setColorFilter(c_2.y0(getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor));
                    this.seekBar.getProgressDrawable().setColorFilter(c_2.y0(getContext(), R.attr.siq_chat_audio_seekbarcolor_visitor), PorterDuff.Mode.SRC_IN);
                    this.actionContainer.setBackground(c_2.w0(c_2.y0(getContext(), R.attr.siq_chat_audio_actionicon_backgroundcolor_visitor)));
                    this.timeText.setTextColor(c_2.y0(getContext(), R.attr.siq_chat_message_time_textcolor_visitor));
                    this.durationText.setTextColor(c_2.y0(getContext(), R.attr.siq_chat_audio_timertextcolor_visitor));
                    this.seekBar.getThumb().setTint(c_2.y0(getContext(), R.attr.siq_chat_audio_seekbar_thumbcolor_visitor));
                }
                if (isOperatorMessage()) {
                    this.statusIcon.setVisibility(8);
                } else {
                    this.statusIcon.setVisibility(0);
                    this.bindStatus(message);
                }
            }
            // Sent or read messages depend on the local file. Anything else is still being sent
            // and shows either the failed or the uploading layout.
            if (message.getStatus() == DeliveryStatus.Sent || Boolean.TRUE.equals(message.isRead())) {
                File file;
                // A missing extras object or path leaves file null, which routes to the
                // incomplete-file branch.
                if (message.getExtras() != null && message.getExtras().getLocalFilePath() != null) {
                    file = new File(message.getExtras().getLocalFilePath());
                } else {
                    file = null;
                }
                // The audio is playable only once the local file is fully downloaded
                if (file != null && file.exists() && message.getAttachment() != null && message.getExtras().getLocalFileSize() >= message.getAttachment().getSize()) {
                    this.cancelContainer.setVisibility(8);
                    this.playContainer.setVisibility(0);
                    this.setSeekBarTouchEnabled(true);
                    // The icon shows pause when AudioPlayer is already playing this urlKey, so a
                    // rebind during playback keeps the pause icon.
                    if (AudioPlayer.isPlayingUrl(urlKey)) {
                        this.playPauseIcon.setImageDrawable(this.getPauseIcon(isOperatorMessage(), message.getHasComment()));
                    } else {
                        this.playPauseIcon.setImageDrawable(this.getPlayIcon(isOperatorMessage(), message.getHasComment()));
                    }
                    // The seek bar's range is the media duration. The saved position below is
                    // applied as progress against it and is also formatted as milliseconds by
                    // formatDuration.
                    this.seekBar.setMax(Integer.parseInt(LiveChatUtil.getString(Long.valueOf(message.getExtras().getMediaDuration()))));
                    // A position above -1 means PositionCache holds a saved position for this key.
                    // For example, 65000 puts the thumb at 65000 and shows 1:05, while -1 falls
                    // back to the stored duration text.
                    int position = PositionCache.getPosition(urlKey);
                    this.seekBar.setProgress(DEFAULT_VALUE);
                    if (position > -1) {
                        this.seekBar.setProgress(position);
                        this.durationText.setText(formatDuration("" + position));
                    } else {
                        this.durationText.setText(message.getExtras().getMediaDurationText());
                    }
                    // A PlaybackProgressUpdater for this holder and message is stored in
                    // PositionCache.entries under urlKey. The seek listener gets the same key,
                    // message and file.
                    PlaybackProgressUpdater playbackProgressUpdater = new PlaybackProgressUpdater(this, message);
                    PositionCache.entries.put(urlKey, playbackProgressUpdater);
                    this.seekBar.setOnSeekBarChangeListener(new MediaSeekListener(this, urlKey, message, file));
                    // In the playable state only the action container responds to clicks; the
                    // hidden cancel container's listener is removed.
                    this.cancelContainer.setOnClickListener(null);
                    this.actionContainer.setOnClickListener(new MultiActionClickListener(this, urlKey, message, file, 1));
                } else {
                    // File not complete: the duration text is filled from the attachment size
                    // rather than the duration, and seeking is turned off.
                    this.durationText.setText(c_2.H1(message.getAttachment().getSize()));
                    this.setSeekBarTouchEnabled(false);
                    // While a download runs, the cancel area and an indeterminate spinner are
                    // shown. The cancel icon uses the operator color for operators, colorAccent
                    // for visitor messages with a comment, and the visitor color otherwise. The
                    // action container's click listener is removed for this state.
                    if (FileUploadManager.getInstance().isDownloading(message.getId())) {
                        this.cancelContainer.setVisibility(0);
                        this.playContainer.setVisibility(8);
                        if (isOperatorMessage()) {
                            this.actionIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), R.drawable.salesiq_vector_cancel_light, c_2.y0(getContext(), R.attr.siq_chat_audio_actioniconcolor_operator)));
                        } else if (message.getHasComment()) {
                            this.actionIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), R.drawable.salesiq_vector_cancel_light, c_2.y0(getContext(), R.attr.colorAccent)));
                        } else {
                            this.actionIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), R.drawable.salesiq_vector_cancel_light, c_2.y0(getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor)));
                        }
                        this.progressIndicator.setVisibility(0);
                        if (!this.progressIndicator.isIndeterminate()) {
                            this.progressIndicator.setIndeterminate(true);
                        }
                        this.actionContainer.setOnClickListener(null);
                    } else {
                        // No download running: the play area is shown, and clicking the action
                        // container goes to a MultiActionClickListener built from the message,
                        // upload callback and chat instead of the file.
                        this.cancelContainer.setVisibility(8);
                        this.playContainer.setVisibility(0);
                        this.playPauseIcon.setImageDrawable(this.getIcon(isOperatorMessage(), message.getHasComment()));
                        this.actionContainer.setOnClickListener(new MultiActionClickListener(this, message, uploadCallback, chat, 2));
                    }
                }
            } else {
                // Not sent and not read: the stored duration text is shown, seeking and action
                // clicks are off, and the layout depends on whether the status counts as failed.
                this.durationText.setText(message.getExtras().getMediaDurationText());
                this.setSeekBarTouchEnabled(false);
                this.actionContainer.setOnClickListener(null);
                if (DeliveryStatus.isFailed(message.getStatus())) {
                    this.showFailedState();
                } else {
                    this.showUploadingState();
                }
            }
        }
    }

    // Formats a duration given in milliseconds as minutes:seconds
    public static String formatDuration(String duration) {
        // Null input returns null, and a non-numeric string makes Long.valueOf throw
        // NumberFormatException. Leftover milliseconds are dropped by integer division, so 999
        // counts as 0 seconds. Minutes are not padded but seconds are: 125000 gives 125 seconds,
        // which is 2 minutes and 5 seconds, and the 5 becomes 05.
        if (duration != null) {
            long millis = Long.valueOf(duration);
            long seconds = millis / 1000;
            return StringUtil.concat(MessageUtils.concat("", (seconds / 60)), ":", (seconds % 60 < 10 ? "0" : "") + (seconds % 60));
        }
        return null;
    }

    /**
     * Acts only when shouldUpdateStatus() allows. The base update gets statusIcon when the current
     * message has no comment, and null when it has one, in place of the given imageView. A failed
     * status then switches to the failed layout and Uploading to the uploading one; other statuses
     * leave the audio layout as it is.
     */
    @Override
    public final void updateStatusView(Message message, boolean failed, ImageView imageView) {
        if (shouldUpdateStatus()) {
            super.updateStatusView(message, failed, currentMessage.getComment() == null ? statusIcon : null);
            if (DeliveryStatus.isFailed(message.getStatus())) {
                this.showFailedState();
            } else if (message.getStatus() == DeliveryStatus.Uploading) {
                this.showUploadingState();
            }
        }
    }
}
