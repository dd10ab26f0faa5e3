/*
 * Keeps the tab strip, action bar title and pager paging in step with the page the user selects.
 * Only onPageSelected does any work; the scroll callbacks are empty. A selection first calls the
 * activity's n, o and supportInvalidateOptionsMenu, then paints the selected tab with the active
 * colours. What follows depends on whether the page for that position is a
 * ConversationsBaseFragment or a BaseMessageHolder: it sets the title, switches paging on or off,
 * and paints the other of those two tabs with the inactive colours. It ends by refreshing the menu
 * and, when the pager sits on the BaseMessageHolder tab, turning off search mode in that
 * fragment's host.
 */
package app.activity;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.article2.BaseFragment;
import com.zoho.livechat.android.modules.conversations.ui.fragments.ConversationsBaseFragment;
import app.knowledgebase.ui.BaseMessageHolder;
import app.knowledgebase.ui.HostFragment;
import prefs.ChatPreferences;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import com.bumptech.glide.c_2;
import com.google.android.material.tabs.TabLayout;
import androidx.appcompat.app.ActionBar;
import launcher.SalesIQActivityBinding;
import xo.a_2;

public final class ChatTabListener implements OnPageChangeListener {

    /**
     * Set once at construction. Every selection reads its binding, its action bar and its menu
     * through this field.
     */
    public final SalesIQActivity activity;

    public ChatTabListener(SalesIQActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // Highlights the selected tab, dims the other tab and updates the title and paging.
    @Override
    public final void onPageSelected(int position) {
        SalesIQActivity activity = this.activity;
        activity.n();
        activity.o();
        activity.supportInvalidateOptionsMenu();
        SalesIQActivityBinding binding = activity.W;
        // If the binding read from the activity is null, the method calls a_2.Y with the field
        // name and then throws, so nothing below runs. The same guard comes back before each later
        // use of the binding.
        if (binding == null) {
            a_2.Y("binding");
            throw null;
        }
        // getTabAt returns null for an index outside the tab count, and a tab may have no custom
        // view. Each lookup below is null-guarded, so a missing tab or view only skips its
        // styling.
        TabLayout.Tab currentTab = binding.tabLayout.getTabAt(position);
        View customView = currentTab != null ? currentTab.getCustomView() : null;
        ImageView iconView = customView != null ? (ImageView) customView.findViewById(R.id.siq_tab_icon) : null;
        View customView2 = currentTab != null ? currentTab.getCustomView() : null;
        TextView tabTextView = customView2 != null ? (TextView) customView2.findViewById(R.id.siq_tab_text) : null;
        if (tabTextView != null) {
            // The typeface comes from the ChatPreferences singleton and is applied to both active
            // and inactive tabs, so only the colours tell them apart.
            tabTextView.setTypeface(ChatPreferences.getInstance().typeface);
        }
        if (iconView != null) {
            // SRC_ATOP applies the colour only where the icon has pixels, so the icon keeps its
            // shape. The colour is what c_2.A0 returns for the active-icon attribute.
            iconView.setColorFilter(c_2.A0(activity, Integer.valueOf(R.attr.siq_tabbar_activetab_iconcolor), -1.0f), PorterDuff.Mode.SRC_ATOP);
        }
        if (tabTextView != null) {
            tabTextView.setTextColor(c_2.A0(activity, Integer.valueOf(R.attr.siq_tabbar_activetab_textcolor), -1.0f));
        }
        // Pages of any other type match neither branch, so their title, paging and the other tab's
        // colours are left as they were.
        if (activity.l().k(position) instanceof ConversationsBaseFragment) {
            SalesIQActivityBinding conversationBinding = activity.W;
            if (conversationBinding == null) {
                a_2.Y("binding");
                throw null;
            }
            conversationBinding.viewPager.setPagingEnabled(true);
            // The action bar is fetched again and null-checked before each setTitle. The title is
            // LiveChatUtil's conversation title when it is non-null, and the
            // livechat_conversation_title string otherwise.
            if (LiveChatUtil.getConversationTitle() != null && activity.getSupportActionBar() != null) {
                ActionBar supportActionBar = activity.getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setTitle(LiveChatUtil.getConversationTitle());
                }
            } else if (activity.getSupportActionBar() != null) {
                ActionBar supportActionBar2 = activity.getSupportActionBar();
                if (supportActionBar2 != null) {
                    supportActionBar2.setTitle(activity.getString(R.string.livechat_conversation_title));
                }
            }
            SalesIQActivityBinding binding2 = activity.W;
            if (binding2 == null) {
                a_2.Y("binding");
                throw null;
            }
            // The index comes from l().l for BaseMessageHolder. If no tab sits at that index,
            // getTabAt gives null and the dimming is skipped.
            int articleTabIndex = activity.l().l(BaseMessageHolder.class);
            TabLayout.Tab articleTab = binding2.tabLayout.getTabAt(articleTabIndex);
            if (articleTab != null) {
                View customView3 = articleTab.getCustomView();
                ImageView articleTabIcon = customView3 != null ? (ImageView) customView3.findViewById(R.id.siq_tab_icon) : null;
                if (articleTabIcon != null) {
                    articleTabIcon.setColorFilter(c_2.A0(activity, Integer.valueOf(R.attr.siq_tabbar_inactivetab_iconcolor), -1.0f), PorterDuff.Mode.SRC_ATOP);
                }
                View customView4 = articleTab.getCustomView();
                TextView articleTabText = customView4 != null ? (TextView) customView4.findViewById(R.id.siq_tab_text) : null;
                if (articleTabText != null) {
                    articleTabText.setTypeface(ChatPreferences.getInstance().typeface);
                }
                if (articleTabText != null) {
                    articleTabText.setTextColor(c_2.A0(activity, Integer.valueOf(R.attr.siq_tabbar_inactivetab_textcolor), -1.0f));
                }
            }
        } else if (activity.l().k(position) instanceof BaseMessageHolder) {
            // Here the title and paging come from the fragment that k() returns, not from the page
            // object the instanceof check matched.
            BaseFragment fragment = activity.k();
            if (fragment instanceof BaseMessageHolder) {
                if (activity.getSupportActionBar() != null) {
                    ActionBar supportActionBar3 = activity.getSupportActionBar();
                    if (supportActionBar3 != null) {
                        HostFragment titleHost = ((BaseMessageHolder) fragment).getHostFragment();
                        // The title is the host fragment's getTitle when a host exists, and
                        // LiveChatUtil.getCustomArticleTitle when getHostFragment returns null.
                        supportActionBar3.setTitle(titleHost != null ? titleHost.getTitle() : LiveChatUtil.getCustomArticleTitle());
                    }
                }
                SalesIQActivityBinding articleBinding = activity.W;
                if (articleBinding == null) {
                    a_2.Y("binding");
                    throw null;
                }
                HostFragment pagingHost = ((BaseMessageHolder) fragment).getHostFragment();
                // The host's pagingEnabled flag, boxed, or null when there is no host, goes
                // through a8.a_2.M to give the value passed to setPagingEnabled.
                articleBinding.viewPager.setPagingEnabled(a8.a_2.M(pagingHost != null ? Boolean.valueOf(pagingHost.pagingEnabled) : null));
            } else {
                SalesIQActivityBinding fallbackBinding = activity.W;
                if (fallbackBinding == null) {
                    a_2.Y("binding");
                    throw null;
                }
                // When k() does not return a BaseMessageHolder, paging is turned off.
                fallbackBinding.viewPager.setPagingEnabled(false);
            }
            SalesIQActivityBinding tabBinding = activity.W;
            if (tabBinding == null) {
                a_2.Y("binding");
                throw null;
            }
            // This mirrors the conversations branch: the ConversationsBaseFragment tab gets the
            // inactive icon and text colours.
            int conversationTabIndex = activity.l().l(ConversationsBaseFragment.class);
            TabLayout.Tab tabAt = tabBinding.tabLayout.getTabAt(conversationTabIndex);
            if (tabAt != null) {
                View customView5 = tabAt.getCustomView();
                ImageView tabIcon = customView5 != null ? (ImageView) customView5.findViewById(R.id.siq_tab_icon) : null;
                if (tabIcon != null) {
                    tabIcon.setColorFilter(c_2.A0(activity, Integer.valueOf(R.attr.siq_tabbar_inactivetab_iconcolor), -1.0f), PorterDuff.Mode.SRC_ATOP);
                }
                View customView6 = tabAt.getCustomView();
                TextView tabText = customView6 != null ? (TextView) customView6.findViewById(R.id.siq_tab_text) : null;
                if (tabText != null) {
                    tabText.setTypeface(ChatPreferences.getInstance().typeface);
                }
                if (tabText != null) {
                    tabText.setTextColor(c_2.A0(activity, Integer.valueOf(R.attr.siq_tabbar_inactivetab_textcolor), -1.0f));
                }
            }
        }
        // This runs for every selection, after the titles and paging have been updated.
        activity.invalidateOptionsMenu();
        if (activity.l().m(BaseMessageHolder.class)) {
            SalesIQActivityBinding binding3 = activity.W;
            if (binding3 == null) {
                a_2.Y("binding");
                throw null;
            }
            // Search mode is cleared only when the pager's current item equals the index l().l
            // gives for BaseMessageHolder and k() returns a BaseMessageHolder with a non-null
            // host.
            if (binding3.viewPager.getCurrentItem() == activity.l().l(BaseMessageHolder.class)) {
                BaseFragment fragment2 = activity.k();
                if (fragment2 instanceof BaseMessageHolder) {
                    HostFragment hostFragment = ((BaseMessageHolder) fragment2).getHostFragment();
                    if (hostFragment != null) {
                        hostFragment.setSearchMode(false);
                    }
                }
            }
        }
    }
}
