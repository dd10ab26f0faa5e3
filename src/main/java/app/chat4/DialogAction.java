/*
 * Handles chat dialog buttons, choosing the action by type. Type 0, when online, starts a
 * ChatCloseTask or a VisitorSync for the current chat. Types 1, and any value other than 0 to 4,
 * finish the activity. Type 2 dismisses and goes back, type 3 opens the email dialog, and type 4
 * opens a file picker for an attachment.
 */
package app.chat4;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import app.chatapi.ChatCloseTask;
import app.chatapi.VisitorSync;
import lifecycle.ApplicationManager;
import prefs.ChatPreferences;
import utils.StringUtils;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;

import kotlin.jvm.internal.Intrinsics;

public final class DialogAction implements DialogInterface.OnClickListener {
    public final int type;
    public final ChatFragment host;

    public DialogAction(int type, ChatFragment host) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.type;
        ChatFragment host = this.host;

        switch (type) {
            case 0: {
                int requestCode = ChatFragment.CHAT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // When offline, nothing is sent and the dialog stays open; only a short
                // no-internet toast appears, so the button can be pressed again.
                if (ChatPreferences.isNetworkAvailable()) {
                    if (host.chat != null) {
                        // When StringUtils.isEnabled is set, the application state is updated with
                        // true before any task starts.
                        if (StringUtils.isEnabled) {
                            ApplicationManager.updateState(true);
                        }
                        SalesIQChat chat = host.chat;
                        // Status 2 starts a ChatCloseTask for the visitor with no payload. Any
                        // other status starts a VisitorSync for the visitor with false instead.
                        if (chat != null && chat.getStatus() == 2) {
                            ChatCloseTask closeTask = new ChatCloseTask();
                            SalesIQChat current = host.chat;
                            closeTask.visitorId = current != null ? current.getVisitorid() : null;
                            closeTask.payload = null;
                            closeTask.start();
                        } else {
                            SalesIQChat current;
                            new VisitorSync((current = host.chat) != null ? current.getVisitorid() : null, false).start();
                        }
                    }
                    // The menu is invalidated and the dialog dismissed even when no chat is
                    // loaded, as long as the network is available.
                    Activity activity = host.getActivity();
                    if (activity != null) {
                        activity.invalidateOptionsMenu();
                    }
                    dialogInterface.dismiss();
                } else {
                    Toast.makeText(ApplicationManager.context, R.string.livechat_common_nointernet, 0).show();
                }
                return;
            }
            case 1: {
                int requestCode = ChatFragment.CHAT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Activity activity = host.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            case 2: {
                int requestCode = ChatFragment.CHAT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // The dialog is closed first, then the activity handles back as if the user had
                // pressed it.
                dialogInterface.dismiss();
                androidx.fragment.app.FragmentActivity activity = host.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 3: {
                int requestCode = ChatFragment.CHAT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.showEmailDialog();
                return;
            }
            case 4: {
                // Case 4 accepts a null dialog; the other cases call dismiss on it directly.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                int requestCode = ChatFragment.CHAT_REQUEST_CODE;
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                intent.addCategory("android.intent.category.OPENABLE");
                host.attachmentCallbacks.launch(intent);
                return;
            }
            default: {
                Activity activity = host.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
        }
    }
}
