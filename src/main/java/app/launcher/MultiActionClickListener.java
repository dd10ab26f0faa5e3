/*
 * One click listener shared by several screens: an action code picks a handler, and up to four
 * untyped arguments supply its inputs. Code 0 handles the launcher button, code 1 plays or
 * switches an audio clip, code 2 starts an attachment upload, and any other code runs a chat card
 * action. Handlers read and write static stores such as PositionCache, AudioPlayer and
 * ActionStateStore, so they share state across clicks.
 */
package app.launcher;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.android.tracking.UTSUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import triggerevents.TriggerEvent;
import app.chat.ActionListenerHolder;
import app.chat.NotificationData;
import app.chat.VisitorDetails;
import app.chat.cards.ActionCallbackRouter;
import app.chat.cards.AudioMessageViewHolder;
import app.chat.cards.ChatCardActionsAdapter;
import app.chat.cards.PlaybackProgressUpdater;
import app.chat.cards.DisplayCardViewHolder;
import audio.playback.AudioPlayer;
import audio.playback.ChatFileManager;
import audio.playback.PlaybackThread;
import audio.playback.PositionCache;
import chatcallbacks.OpenChatCallback;
import kotlin.jvm.internal.Intrinsics;
import common.TimeUtils;
import fabcallbacks.BindingCallback;
import launcher.LauncherBinding;
import upload.UploadCallback;
import results.ActionResult;
import service.CacheMode;
import service.ChatServiceUtil;
import lifecycle.ApplicationManager;
import actions.ActionStateStore;
import tracker.ActionTracker;
import transfer.FileUploadManager;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    public MultiActionClickListener(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.action = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
        this.fourthArg = obj4;
    }

    @Override
    public final void onClick(View view) {
        // The locals do not follow field order: obj is firstArg, obj4 is secondArg, obj3 is
        // thirdArg and obj2 is fourthArg. A caller must pass arguments in the order each case
        // casts them, or a ClassCastException is thrown.
        int i = this.action;
        Object obj = this.firstArg;
        Object obj2 = this.fourthArg;
        Object obj3 = this.thirdArg;
        Object obj4 = this.secondArg;
        // The action code selects which captured click handler runs.
        switch (i) {
            case 0:
                LauncherManager launcherManager = (LauncherManager) obj;
                MobilistenToggleFAB mobilistenToggleFAB = (MobilistenToggleFAB) obj4;
                LauncherViewState launcherViewState = (LauncherViewState) obj3;
                LauncherBinding launcherBinding = (LauncherBinding) obj2;
                onLauncherClicked(launcherManager, mobilistenToggleFAB, launcherViewState, launcherBinding);
                return;
            case 1:
                onPlayPauseClicked((AudioMessageViewHolder) obj, (String) obj4, (Message) obj3, (File) obj2);
                return;
            case 2:
                onTransferClicked((AudioMessageViewHolder) obj, (Message) obj4, (UploadCallback) obj3, (SalesIQChat) obj2);
                return;
            // Every code other than 0 to 2 falls here, so a wrong code runs card handling and
            // usually fails at these casts.
            default:
                onCardActionClicked((ChatCardActionsAdapter) obj, (String) obj4, (String) obj3, (String) obj2);
                return;
        }
    }

    private static void onPlayPauseClicked(AudioMessageViewHolder audioMessageViewHolder, String str, Message message, File file) {
        // The cached position of the clip that was playing is pushed to its progress updater and
        // stored again before the new clip takes over.
        String str2 = AudioPlayer.currentUrl;
        // Another clip was playing: store its position before switching.
        if (!(str2 == null || str2.equals(str))) {
            PlaybackProgressUpdater chatImageView = (PlaybackProgressUpdater) PositionCache.entries.get(str2);
            if (chatImageView != null) {
                String str3 = str2;
                chatImageView.updateProgress(PositionCache.getPosition(str3), true);
                PositionCache.setPosition(PositionCache.getPosition(str3), str3);
            }
        }
        // When this URL is already the one playing, the play icon is shown and the thread gets -1.
        // Otherwise the pause icon is shown and playback starts from the seek bar's current
        // progress.
        if (AudioPlayer.isPlayingUrl(str)) {
            ImageView imageView = audioMessageViewHolder.playPauseIcon;
            imageView.setImageDrawable(audioMessageViewHolder.getPlayIcon(audioMessageViewHolder.isOperatorMessage(), message.getHasComment()));
            new PlaybackThread(-1, Uri.fromFile(file), str, message.getId()).start();
            return;
        }
        audioMessageViewHolder.playPauseIcon.setImageDrawable(audioMessageViewHolder.getPauseIcon(audioMessageViewHolder.isOperatorMessage(), message.getHasComment()));
        new PlaybackThread(audioMessageViewHolder.seekBar.getProgress(), Uri.fromFile(file), str, message.getId()).start();
    }

    private static void onTransferClicked(AudioMessageViewHolder audioMessageViewHolder, Message message, UploadCallback uploadCallback, SalesIQChat salesIQChat) {
        // The upload is queued with a name built from the attachment's file name and the message
        // id parsed as a long, plus the attachment size.
        FileUploadManager.getInstance().enqueue(message.getChatId(), message.getId(), uploadCallback, ChatFileManager.INSTANCE.getFileName(message.getAttachment().getFileName(), LiveChatUtil.getLong(message.getId())), message.getAttachment().getSize());
        // 0 and 8 are View.VISIBLE and View.GONE: the cancel controls replace the play controls
        // while the upload runs.
        audioMessageViewHolder.cancelContainer.setVisibility(0);
        audioMessageViewHolder.playContainer.setVisibility(8);
        Drawable changeDrawableColor = LiveChatUtil.changeDrawableColor(audioMessageViewHolder.getItemContext(), R.drawable.salesiq_vector_cancel_light, -1);
        audioMessageViewHolder.actionIcon.setImageDrawable(changeDrawableColor);
        audioMessageViewHolder.progressIndicator.setVisibility(0);
        audioMessageViewHolder.bindMessage(salesIQChat, message);
    }

    private static void onLauncherClicked(LauncherManager launcherManager, MobilistenToggleFAB mobilistenToggleFAB, LauncherViewState launcherViewState, LauncherBinding launcherBinding) {
        Intrinsics.checkNotNullParameter(launcherManager, "$this_runCatching");
        Intrinsics.checkNotNullParameter(mobilistenToggleFAB, "$this_apply");
        Intrinsics.checkNotNullParameter(launcherViewState, "$launcherView");
        Intrinsics.checkNotNullParameter(launcherBinding, "$binding");
        Activity activity = ApplicationManager.currentActivity;
        TriggerEvent chatAction = TriggerEvent.Clicked;
        // The click is reported through the lazily created service, with results cached in memory
        // and preferences.
        ActionResult actionResult = ((ChatServiceUtil) ActionTracker.serviceLazy.getValue()).sendAction(chatAction, null, CacheMode.CacheAndPreferences);
        // The fifth flag is true when a successful action returned data, or a failed action finds
        // tracking disabled, or a widget interaction trigger is awaited. Example: success with
        // null data and no trigger gives false; failure with tracking off gives true.
        LiveChatUtil.openChat(activity, null, false, true,
                (actionResult.isSuccess() ? actionResult.getData() != null : !UTSUtil.isTrackingEnabled())
                || UTSUtil.shouldWaitForWidgetInteractionTrigger(), true, null, new OpenChatCallback(launcherViewState, launcherBinding, 4), null);
        mobilistenToggleFAB.w(false, new BindingCallback(launcherManager, launcherBinding, 2));
    }

    private static void onCardActionClicked(ChatCardActionsAdapter chatCardActionsAdapter, String str, String str2, String str3) {
        // The store is a list of one-entry tables keyed by message id. A match on all three
        // strings means this action was already sent, so the click is ignored.
        ArrayList arrayList = ActionStateStore.entries;
        Message message = chatCardActionsAdapter.message;
        // Skip when the same action was already recorded for this message.
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                Hashtable hashtable = (Hashtable) arrayList.get(i);
                if (hashtable != null) {
                    NotificationData notificationData = (NotificationData) hashtable.get(message.getId());
                    if (notificationData != null && notificationData.avatarUrl.equals(str) && notificationData.sender.equals(str2) && notificationData.message.equals(str3)) {
                        return;
                    }
                }
            }
        }
        // Nothing is recorded without a listener, so a later click with the same values is not
        // treated as a duplicate.
        if (ActionListenerHolder.actionListener != null) {
            List<Message.Meta.DisplayCard.Element> elements = chatCardActionsAdapter.card.getElements();
            DisplayCardViewHolder displayCardViewHolder = chatCardActionsAdapter.chatFragment;
            // The element comes from the card's current scroll offset; an offset outside the
            // element list throws IndexOutOfBoundsException.
            Message.Meta.DisplayCard.Element element = elements.get(displayCardViewHolder.scrollOffset);
            NotificationData notificationData = new NotificationData(message.getId(), element.getId(), str3, str2, str, null, null, TimeUtils.currentTime(), null);
            if (arrayList == null) {
                arrayList = new ArrayList<>();
            }
            Hashtable hashtable = new Hashtable<>();
            hashtable.put(message.getId(), notificationData);
            arrayList.add(hashtable);
            // Writing the list back is needed when it started as null, because only the new list
            // would otherwise hold the entry.
            ActionStateStore.entries = arrayList;
            VisitorDetails visitorDetails = new VisitorDetails(element.getId(), str3, str2, str);
            // If the listener throws, the error is logged and the adapter refresh is skipped, but
            // the recorded entry stays.
            try {
                ActionListenerHolder.actionListener.handleCustomAction(visitorDetails, new ActionCallbackRouter(chatCardActionsAdapter, visitorDetails, 4));
                displayCardViewHolder.actionsAdapter.notifyChanged();
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
        }
    }
}
