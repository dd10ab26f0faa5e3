// Stand-in for app.receiver2.MultiReceiver (pending: its other modes are library receivers whose
// classes no registry here serves) as the conversation list (mode 11) and the location picker
// (mode 12: the places the search found fill its list) construct it: it does mode
// 11's work on the list's "receivelivechat" broadcasts (a refreshed chat, a sync or the app's status
// reloads the list; the real-time channel's or the network's state shows in its banner; "closeui"
// closes the screen; an ended chat's countdown stops). Delete it, and give ConversationFragment back
// its import of app.receiver2.MultiReceiver (and ArticlesFragment one), once that class is in the build.
package app.article2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.chat.adapter.LocationSuggestionAdapter;
import chat.feedback.SecondsCountdownTimer;

public final class MultiReceiver extends BroadcastReceiver {
    public final int mode;
    public final Object target;

    public MultiReceiver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mode == 12) {
            // The location picker's list shows the places the search stored.
            LocationSuggestionAdapter places = ((ArticlesFragment) target).suggestionAdapter;
            if (places != null) {
                places.items = audio.playback.CallState.locationSuggestions;
                places.refreshItems();
            }
            return;
        }
        if (mode != 11) {
            return;
        }
        ConversationFragment list = (ConversationFragment) target;
        String command = intent.getStringExtra("message");
        switch (command == null ? "" : command.toLowerCase(java.util.Locale.ROOT)) {
            case "refreshchat":
            case "sync_conv":
            case "appstatus":
                list.refreshConversations();
                list.updateViewState();
                break;
            case "wmsconnect":
            case "networkstatus":
                list.updateViewState();
                break;
            case "closeui":
                if (list.getActivity() != null) {
                    list.getActivity().finish();
                }
                break;
            case "endchattimer":
                SecondsCountdownTimer timer = (SecondsCountdownTimer) list.pendingRequests.remove(intent.getStringExtra("chid"));
                if (timer != null) {
                    timer.cancel();
                }
                list.refreshConversations();
                break;
            default:
                break;
        }
    }
}
