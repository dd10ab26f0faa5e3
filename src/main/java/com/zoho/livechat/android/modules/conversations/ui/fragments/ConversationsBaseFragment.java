package com.zoho.livechat.android.modules.conversations.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.article2.BaseFragment;
import app.article2.ConversationFragment;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

/**
 * The home screen's conversations page: it hosts the conversation list in its container and
 * starts a new conversation in the chat screen.
 */
public class ConversationsBaseFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(R.id.siq_conversations_container);
        return layout;
    }

    /** The conversation list in the container, once. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (h0() == null) {
            ConversationFragment list = new ConversationFragment();
            list.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().add(R.id.siq_conversations_container, list).commitNow();
        }
    }

    /** The search item opened or closed: told to the conversation list. */
    @Override
    public void onMenuItemExpanded(MenuItem item) {
        if (h0() instanceof BaseFragment) {
            ((BaseFragment) h0()).onSearchExpanded(item);
        }
    }

    @Override
    public void onMenuItemCollapsed(MenuItem item) {
        if (h0() instanceof BaseFragment) {
            ((BaseFragment) h0()).onSearchCollapsed(item);
        }
    }

    /** The page's inner screen (the conversation list), null before it is added. */
    public final Fragment h0() {
        return getChildFragmentManager().findFragmentById(R.id.siq_conversations_container);
    }

    /** Starts a new conversation: the chat screen with a chat not started yet. */
    public final void i0() {
        Intent intent = new Intent(requireActivity(), ChatActivity.class);
        intent.putExtra("chid", "temp_chid");
        startActivity(intent);
    }

    /** Drops the pre-chat form under way inside a conversation and starts the conversation afresh. */
    public final void dismissForm() {
        LiveChatUtil.setFormContextCompleted();
        i0();
    }
}
