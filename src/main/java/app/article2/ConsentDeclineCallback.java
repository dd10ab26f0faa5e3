package app.article2;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.activities.ChatActivity;

import java.util.List;

import app.chat.cards.ChatSession;

/**
 * The conversation list's hands: the view model's conversations put in the list, and a tapped
 * conversation opened in the chat screen.
 */
public final class ConsentDeclineCallback implements Observer<List<SalesIQChat>>, ChatSession.OnChatClick {
    public final ConversationFragment fragment;

    public ConsentDeclineCallback(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<SalesIQChat> conversations) {
        if (fragment.adapter == null || conversations == null) {
            return;
        }
        fragment.adapter.items = conversations;
        fragment.adapter.notifyDataSetChanged();
        fragment.updateViewState();
        // The home screen's search item depends on how many conversations there are.
        if (fragment.getActivity() != null) {
            fragment.getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onChatClick(SalesIQChat chat) {
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
        intent.putExtra("chid", chat.getChid());
        fragment.startActivity(intent);
    }
}
