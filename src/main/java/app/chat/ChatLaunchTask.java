/*
 * Carries a text and an action code and, when run, performs one chat step with that text. The step
 * is chosen by the code: pass the text to the chat SDK, dispatch it as an event, or open the chat
 * screen with it as the visitor's question. The opening path checks the current activity and chat
 * settings, picks which chat to open, and starts the chat activity from the current activity.
 */
package app.chat;

import android.app.Activity;
import android.content.Intent;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.List;

import prefs.ChatPreferences;
import common.TimeUtils;
import livechat.startup.ChatEventUtil;
import lifecycle.ApplicationManager;
import audio.playback.AudioCapabilities;

public final class ChatLaunchTask implements Runnable {
    public final int action;
    public final String text;

    public ChatLaunchTask(String str, int i) {
        this.action = i;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        String message = this.text;
        switch (action) {
            case 0:
                ZohoLiveChat.a(message);
                break;
            case 1:
                // Stays true only while a new chat is to be started; reusing an existing chat
                // clears it so the text is not sent as a question.
                boolean startNewChat = true;
                if (ZohoLiveChat.getApplicationManager() != null) {
                    ZohoLiveChat.getApplicationManager();
                    if (ApplicationManager.currentActivity != null) {
                        boolean multipleChatsDisabled = LiveChatUtil.isMultipleChatsDisabled();
                        // Every gate must pass or the task does nothing: the text must be non-null
                        // and not blank after trimming, and each SDK setting check must allow
                        // chat.
                        if (message != null && message.trim().length() > 0 && !LiveChatUtil.isHideWhenOffline() && LiveChatUtil.isEmbedAllowed() && LiveChatUtil.isAppEnabled() && LiveChatUtil.isSupportedVersion() && LiveChatUtil.isChatEnabled() && LiveChatUtil.enableChatInOfflineMode()) {
                            String chatId;
                            // With one chat at a time, a connected chat wins, then any open chat,
                            // and the temp_chid placeholder is used only when both lists are
                            // empty; e.g. connected empty and open [c1] gives c1 with startNewChat
                            // false.
                            if (multipleChatsDisabled) {
                                List<String> connectedChatIds = LiveChatUtil.getConnectedChatIds();
                                List<String> allOpenChatIds = LiveChatUtil.getAllOpenChatIds();
                                if (!connectedChatIds.isEmpty()) {
                                    chatId = connectedChatIds.get(0);
                                    startNewChat = false;
                                } else if (allOpenChatIds.isEmpty()) {
                                    chatId = "temp_chid";
                                } else {
                                    chatId = allOpenChatIds.get(0);
                                    startNewChat = false;
                                }
                            } else {
                                // When several chats are allowed, this branch always requests the
                                // placeholder, so a new chat is started.
                                chatId = "temp_chid";
                            }
                            SalesIQChat chat = LiveChatUtil.getChat(chatId);
                            // The screen opens if this chat may be shown offline or the network is
                            // up; otherwise a no-internet toast appears instead.
                            if (LiveChatUtil.canAllowOpenChatActivityInOfflineState(chat) || ChatPreferences.isNetworkAvailable()) {
                                // A chat whose type is Call is not opened here, and the task ends
                                // without doing anything.
                                if (chat == null || chat.getType() != app.chat.adapter.ConversationType.Call) {
                                    ZohoLiveChat.getApplicationManager();
                                    Activity activity = ApplicationManager.currentActivity;
                                    Intent intent = new Intent(activity, (Class<?>) ChatActivity.class);
                                    // No stored chat means a new one starts, so start-chat is
                                    // enabled; a found chat supplies its own id, which replaces
                                    // the id used to look it up.
                                    if (chat == null) {
                                        LiveChatUtil.setStartChatEnabled();
                                    } else {
                                        chatId = chat.getChid();
                                    }
                                    intent.putExtra("chid", chatId);
                                    // Only a new chat receives the text as its question; an
                                    // existing conversation opens without it.
                                    if (startNewChat) {
                                        intent.putExtra("question", message);
                                    }
                                    intent.putExtra("mode", "SINGLETASK");
                                    intent.setFlags(268435456);
                                    TimeUtils.markTime();
                                    ZohoLiveChat.getApplicationManager();
                                    ApplicationManager.currentActivity.startActivity(intent);
                                    break;
                                }
                            } else {
                                AudioCapabilities.showToast(R.string.livechat_common_nointernet, 0);
                                break;
                            }
                        }
                    }
                }
                break;
            case 2:
                ChatEventUtil.dispatch(message);
                break;
            default:
                LiveChatUtil.a(message);
                break;
        }
    }
}
