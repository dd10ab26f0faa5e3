/*
 * Handles a tap on a bot suggestion. It first records the campaign-suggestions subscription
 * preference, which is true only for position 0. Then, through the chat fragment, it sends the
 * text as a plain text message when online, or shows a no-internet toast when offline.
 */
package app.chat.cards;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.utils.LiveChatUtil;

import chat.feedback.ChatScreenViews;
import app.chat4.ChatFragment;
import app.message.MessageType;
import prefs.ChatPreferences;
import listeners.CardActionListener;
import app.settings.PreferenceStore;
import keys.PreferenceKey;
import xo.a_2;

public final class SuggestionTextClickListener implements View.OnClickListener {
    /**
     * Row position passed in by BotSuggestionsAdapter; only 0 stores true.
     */
    public final int subscribe;
    public final BaseMessageHolder chatHolder;
    public final String text;

    public SuggestionTextClickListener(int i2, BaseMessageHolder chatHolder, String str) {
        this.subscribe = i2;
        this.chatHolder = chatHolder;
        this.text = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v2) {
        BaseMessageHolder chatHolder = this.chatHolder;
        a_2.p(chatHolder, "this$0");
        // The preference is written before the online check, so it is saved even when the message
        // cannot be sent.
        PreferenceStore.putBoolean(PreferenceKey.IsCampaignSuggestionsSubscribed, this.subscribe == 0).commit(false);
        CardActionListener cardActionListener = chatHolder.cardActionListener;
        // Without a card action listener, only the preference is written.
        if (cardActionListener != null) {
            ChatFragment chatFragment = (ChatFragment) cardActionListener;
            String text = this.text;
            a_2.p(text, "text");
            if (ChatPreferences.isOnline()) {
                ChatScreenViews chatScreenViews = chatFragment.chatViewHolder;
                // A null chatViewHolder ends the click with an exception before anything is sent.
                if (chatScreenViews == null) {
                    a_2.Y("chatViewHolder");
                    throw null;
                }
                EditText editText = chatScreenViews.messageInput;
                if (editText != null) {
                    // The keyboard is hidden only when an input field exists.
                    LiveChatUtil.hideKeyboard(editText);
                }
                chatFragment.sendContextMessage(text, MessageType.Text);
                return;
            }
            Toast.makeText(chatFragment.getContext(), R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
        }
    }
}
