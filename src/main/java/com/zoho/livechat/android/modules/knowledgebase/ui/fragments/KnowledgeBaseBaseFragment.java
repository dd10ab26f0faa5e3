package com.zoho.livechat.android.modules.knowledgebase.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.knowledgebase.ui.BaseMessageHolder;
import app.knowledgebase.ui.HostFragment;

import com.appsbunches.alreefstore.R;

/**
 * The home screen's articles page: it hosts the knowledge base's list screen
 * ({@link HostFragment}), which opens departments, categories and articles inside it.
 */
public class KnowledgeBaseBaseFragment extends BaseMessageHolder {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(R.id.siq_articles_container);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.siq_articles_container, HostFragment.newInstance(null, null))
                    .commitNow();
        }
    }

    /** The page's inner screen (the articles list), null before it is added. */
    @Override
    public final Fragment i0() {
        return isAdded() ? getChildFragmentManager().findFragmentById(R.id.siq_articles_container) : null;
    }

    /** Whether the page shows its articles list (the FAB may show over it); null before the list is added. */
    public final Boolean j0() {
        Fragment inner = i0();
        return inner == null ? null : inner instanceof HostFragment;
    }
}
