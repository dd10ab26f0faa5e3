package com.zoho.livechat.android.modules.common.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.activity.ChatStarter;
import app.activity.ChatTabListener;
import app.activity.FabVisibilityUpdater;
import app.activity.HomePagerAdapter;
import app.activity.MenuExpandListener;
import app.activity.SearchMenuProvider;
import app.activity.SearchQueryListener;
import app.activity.LoadingViewProvider;
import app.article2.BaseFragment;
import app.chat.activity.LiveChatActivity;
import app.receiver2.MultiReceiver;

import com.appsbunches.alreefstore.R;
import com.google.android.material.tabs.TabLayout;
import com.zoho.livechat.android.modules.common.ui.viewmodels.SalesIQViewModel;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;
import com.zoho.livechat.android.modules.conversations.ui.fragments.ConversationsBaseFragment;
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.KnowledgeBaseBaseFragment;
import com.zoho.livechat.android.utils.LiveChatUtil;

import fab.FabClickListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import launcher.SalesIQActivityBinding;

/**
 * The SDK's home screen: tabs over a pager of the visitor's conversations and (when the knowledge
 * base is enabled) the articles, the FAB that starts a chat (or a call where calls are enabled),
 * and a loading overlay shown while a chat is being started.
 */
public class SalesIQActivity extends LiveChatActivity {
    /** Left over from the code's companion; read before a call is started. */
    public static int m0;

    /** The screen's views. */
    public SalesIQActivityBinding W;
    /** The loading overlay, added to the screen when first shown. */
    public Lazy h0;
    /** The screen's view model (the FAB's call start opens the chat screen through it). */
    public SalesIQViewModel viewModel;
    /** Whether a chat or call is being started (the overlay shows and the FAB hides meanwhile). */
    public boolean i0;

    private HomePagerAdapter pagerAdapter;

    /** The search box's last text (trimmed), its listener, and the search item's expand listener. */
    public String a0 = "";
    public SearchQueryListener c0;
    public MenuExpandListener e0;
    /** False while the search is open. */
    public boolean d0 = true;
    private SearchMenuProvider menuProvider;
    /** Hears the SDK's "receivelivechat" broadcasts while the screen is in front: the app's status and a refreshed chat. */
    private final MultiReceiver chatReceiver = new MultiReceiver(8, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        W = SalesIQActivityBinding.inflate(getLayoutInflater());
        setContentView(W.root);
        viewModel = new ViewModelProvider(this).get(SalesIQViewModel.class);
        h0 = LazyKt.lazy(new LoadingViewProvider(this, 1));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        c0 = new SearchQueryListener(this);
        e0 = new MenuExpandListener(0, this);
        menuProvider = new SearchMenuProvider(this);
        W.viewPager.addOnPageChangeListener(new ChatTabListener(this));
        new LoadingViewProvider(this, 0).invoke();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(chatReceiver, new IntentFilter("receivelivechat"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(chatReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuProvider.onCreateMenu(menu, getMenuInflater());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return menuProvider.onMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public final SalesIQActivityBinding getBinding() {
        return W;
    }

    /** Whether the pages are in the pager (else the one page stands alone). */
    public final boolean s() {
        return pagerAdapter != null;
    }

    /** The FAB for the page turned to. */
    public final void n() {
        p();
    }

    /** Keeps the screen's content clear of the system bars and the keyboard. */
    public final void x(WindowInsetsCompat insets) {
        if (insets == null) {
            return;
        }
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
        W.root.setPadding(bars.left, 0, bars.right, bars.bottom);
    }

    /** The current page. */
    public final BaseFragment k() {
        if (pagerAdapter == null) {
            return null;
        }
        return (BaseFragment) pagerAdapter.k(W.viewPager.getCurrentItem());
    }

    /** The pager's pages. */
    public final HomePagerAdapter l() {
        return pagerAdapter;
    }

    /** The action bar's title: the current page's. */
    public final void o() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        if (k() instanceof KnowledgeBaseBaseFragment) {
            String title = LiveChatUtil.getCustomArticleTitle();
            actionBar.setTitle(title != null ? title : getString(R.string.livechat_knowledgebase_articles_title));
        } else {
            actionBar.setTitle(getString(R.string.livechat_conversation_title));
        }
    }

    /**
     * The FAB: shown while conversations are enabled (not while a chat or call is being started);
     * its state, its buttons' and the scrim's listeners are FabVisibilityUpdater's, worked out
     * before this returns (its checks are quick reads of the settings and the stored chats).
     */
    public final void p() {
        MobilistenToggleFAB fab = W.toggleFab;
        // With calls and chats the base button opens the choice; else it starts what is enabled.
        fab.onBaseFabClick = new FabClickListener(fab, 0);
        fab.setVisibility(LiveChatUtil.isConversationEnabled() && !i0 ? View.VISIBLE : View.GONE);
        try {
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> new FabVisibilityUpdater(this).run((kotlin.coroutines.Continuation) continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Shows or hides the tabs and the FAB (while a page's search is open they stay hidden). */
    public final void u(int visibility) {
        W.headerContainer.setVisibility(visibility);
        W.toggleFab.setVisibility(visibility == View.VISIBLE && LiveChatUtil.isConversationEnabled() && !i0 ? View.VISIBLE : View.GONE);
    }

    /** Starts a call from the FAB (ChatStarter), on the screen's scope. */
    public final void r() {
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ChatStarter(this).run((kotlin.coroutines.Continuation) continuation));
    }

    /** The pages and their tabs: the conversations, then the articles when the portal publishes them and the app shows them. */
    public final void v() {
        if (pagerAdapter != null) {
            return;
        }
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        if (LiveChatUtil.isConversationEnabled()) {
            pagerAdapter.add(page(new ConversationsBaseFragment()), getString(R.string.livechat_conversation_title));
        }
        if (LiveChatUtil.isArticlesEnabled() && LiveChatUtil.isArticlesEnabledFromSalesIQ()) {
            String title = LiveChatUtil.getCustomArticleTitle();
            pagerAdapter.add(page(new KnowledgeBaseBaseFragment()), title != null ? title : getString(R.string.livechat_knowledgebase_articles_title));
        }
        W.viewPager.setAdapter(pagerAdapter);
        TabLayout tabs = W.tabLayout;
        tabs.setupWithViewPager(W.viewPager);
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            View tabView = inflater.inflate(R.layout.siq_tab, tabs, false);
            ((TextView) tabView.findViewById(R.id.siq_tab_text)).setText(pagerAdapter.getPageTitle(i));
            tab.setCustomView(tabView);
        }
        tabs.setVisibility(pagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    /** The next page: the one the fragment manager restored with the screen (made again), else [fresh]. */
    private androidx.fragment.app.Fragment page(androidx.fragment.app.Fragment fresh) {
        androidx.fragment.app.Fragment restored = getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + W.viewPager.getId() + ":" + pagerAdapter.getCount());
        return restored != null ? restored : fresh;
    }

    /** The extra naming the article the screen opens on. */
    public static final String ARTICLE_ID = "article_id";

    /** The search text to put back in the search box once (with k0 set), when the menu is next made. */
    public String j0;
    public boolean k0;

    /** The article asked for (openResource), until the articles page opens it. */
    public String pendingArticleId;

    /** Starts the home screen on the articles page with the article open. */
    public static void openArticle(Context context, String articleId) {
        Intent intent = new Intent(context, SalesIQActivity.class).putExtra(ARTICLE_ID, articleId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Once the pages are set up: an asked-for article turns to the articles page, which opens it. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        pendingArticleId = savedInstanceState == null ? getIntent().getStringExtra(ARTICLE_ID) : null;
        int page = pagerAdapter != null ? pagerAdapter.l(KnowledgeBaseBaseFragment.class) : -1;
        if (pendingArticleId != null && page >= 0) {
            W.viewPager.setCurrentItem(page, false);
        }
    }
}
