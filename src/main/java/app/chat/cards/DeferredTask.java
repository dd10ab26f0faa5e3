/*
 * Packs six small deferred jobs into one Runnable, chosen by kind, and casts the payload to the
 * type that kind expects. The jobs are: focusing a URL field and showing the keyboard, refreshing
 * the launcher, refreshing it for an activity, replying once to a Flutter method call, re-posting
 * a delayed task, and removing a draw listener.
 */
package app.chat.cards;

import android.app.Activity;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.launcher.LauncherManager;
import prefs.ChatPreferences;
import lifecycle.ApplicationManager;

public final class DeferredTask implements Runnable {
    public final Object payload;
    public final int kind;

    public DeferredTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }


    @Override
    public final void run() {
        int aKind = this.kind;
        Object aPayload = this.payload;

        switch (aKind) {
            case 0:
                InputUrlCard card = (InputUrlCard) aPayload;
                card.urlInput.requestFocus();
                LiveChatUtil.showKeyboard(card.urlInput);
                return;
            case 1:
                // Kind 1 ignores its payload and refreshes the launcher only when showLauncher is
                // set.
                if (ChatPreferences.showLauncher) {
                    LauncherManager.updateLauncher(false);
                }
                return;
            case 2:
                com.belvovia.plugin.n_2 plugin = (com.belvovia.plugin.n_2) aPayload;
                // Both d0 and the application manager must be present; the activity is stored as
                // the current activity before the launcher is refreshed.
                if (plugin.d0 != null && ZohoLiveChat.getApplicationManager() != null) {
                    Activity activity = plugin.d0;
                    ApplicationManager.currentActivity = activity;
                    LauncherManager.updateLauncher(false);
                }
                return;
            case 3:
                com.belvovia.plugin.j_2 initTask = (com.belvovia.plugin.j_2) aPayload;
                io.flutter.plugin.common.MethodChannel.Result result = initTask.X;
                if (result != null) {
                    boolean[] replied = initTask.Y;
                    // The shared boolean array acts as a once-only latch: the first run flips it
                    // and sends the success reply, and later runs holding the same array send
                    // nothing.
                    if (!replied[0]) {
                        replied[0] = true;
                        result.success("InitSuccess");
                    }
                }
                return;
            case 4:
                io.flutter.plugin.platform.y_2 delayedTask = (io.flutter.plugin.platform.y_2) aPayload;
                delayedTask.W.postDelayed(delayedTask.X, 128L);
                return;
            default:
                io.flutter.plugin.platform.z_2 drawListener = (io.flutter.plugin.platform.z_2) aPayload;
                // The payload is itself the draw listener, so it detaches itself from the view
                // tree of W.
                drawListener.W.getViewTreeObserver().removeOnDrawListener(drawListener);
                return;
        }
    }
}
