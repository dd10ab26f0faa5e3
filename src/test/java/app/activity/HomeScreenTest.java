/*
 * Each test initialises the SDK through the chat plugin and tears it down afterwards, then drives
 * the home screen in Robolectric. The tests check which pages the screen holds, the tab bar and
 * action bar title, and the chat a FAB tap opens. They also cover the tab text colours as the
 * pager turns, the pages after recreation from saved state, hiding the articles through the
 * knowledge-base channel, and padding taken from system-bar insets. Activity starts are read from
 * Robolectric's shadows, and the main looper is idled so that posted UI work finishes before each
 * assertion.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.appsbunches.alreefstore.MainActivity;
import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.modules.conversations.ui.fragments.ConversationsBaseFragment;
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.KnowledgeBaseBaseFragment;
import com.zoho.livechat.android.ui.activities.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import network.NetworkTestSupport;

/**
 * The home screen as the launcher's tap opens it after the SDK's start: its pages (the articles
 * only while the app shows them), and the FAB's tap starting a new chat in the chat screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = NetworkTestSupport.initThroughPlugin();
    }

    @After
    public void tearDown() throws Exception {
        NetworkTestSupport.tearDown();
    }

    @Test
    public void launcherTapOpensHomeAndFabStartsNewChat() throws Exception {
        SalesIQActivity activity = NetworkTestSupport.openHome(main);

        // The first check is that the current page is a ConversationsBaseFragment; the second is
        // that a KnowledgeBaseBaseFragment page is present.
        assertTrue(activity.k() instanceof ConversationsBaseFragment);
        assertTrue(activity.l().m(KnowledgeBaseBaseFragment.class));
        assertEquals(View.VISIBLE, activity.W.tabLayout.getVisibility());
        assertEquals(activity.getString(R.string.livechat_conversation_title), activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.W.toggleFab.getVisibility());

        // Unlike the call test, this goes through a real click on the base FAB.
        activity.W.toggleFab.getBaseFab().performClick();
        Intent chat = null;
        // Starts are read from the activity's shadow, and polling stops after ten seconds. If
        // nothing starts in time, chat stays null and the next line fails with a
        // NullPointerException rather than an assertion message.
        long deadline = System.currentTimeMillis() + 10000;
        while (chat == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            chat = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The new chat must arrive with the exact chid temp_chid.
        assertEquals("temp_chid", chat.getStringExtra("chid"));
    }

    @Test
    public void theTabTurnedToIsHighlightedFromTheStartAndTheArticlesTabTitlesTheScreen() {
        SalesIQActivity activity = NetworkTestSupport.openHome(main);
        // The expected colours come from the two tab text-colour theme attributes rather than
        // fixed numbers, so the checks follow whatever the theme defines.
        int active = com.bumptech.glide.c_2.y0(activity, R.attr.siq_tabbar_activetab_textcolor);
        int inactive = com.bumptech.glide.c_2.y0(activity, R.attr.siq_tabbar_inactivetab_textcolor);
        assertEquals(active, tabTitle(activity, 0).getCurrentTextColor());
        assertEquals(inactive, tabTitle(activity, 1).getCurrentTextColor());
        activity.W.viewPager.setCurrentItem(1);
        // Idling lets the page-change work run before the title and tab colours are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.livechat_knowledgebase_articles_title), activity.getSupportActionBar().getTitle());
        assertEquals(inactive, tabTitle(activity, 0).getCurrentTextColor());
        assertEquals(active, tabTitle(activity, 1).getCurrentTextColor());
    }

    private static android.widget.TextView tabTitle(SalesIQActivity activity, int position) {
        return activity.W.tabLayout.getTabAt(position).getCustomView().findViewById(R.id.siq_tab_text);
    }

    @Test
    public void theHomeScreenMadeAgainShowsItsRestoredPages() {
        // The home screen is built from the very intent this call fires, so recreation starts from
        // the same extras.
        com.zoho.livechat.android.utils.LiveChatUtil.openChat(main, false, true, false, false);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<SalesIQActivity> screen =
                Robolectric.buildActivity(SalesIQActivity.class, home).setup();
        // A turn of the device makes the screen again from its saved state.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        SalesIQActivity activity = screen.get();
        assertTrue(activity.k().isAdded());
        assertTrue(activity.l().getItem(1).isAdded());
    }

    @Test
    public void articlesHiddenByTheAppLeaveOnlyTheConversations() throws Exception {
        Map<String, Object> visibility = new HashMap<>();
        // These two entries are sent as the setVisibility arguments, with 500 as the call's last
        // argument.
        visibility.put("type", 0);
        visibility.put("should_show", false);
        NetworkTestSupport.call(main, "salesiq_knowledgebase", "setVisibility", visibility, 500);

        SalesIQActivity activity = NetworkTestSupport.openHome(main);

        // With articles hidden only one page remains, so the tab bar is removed entirely.
        assertEquals(1, activity.l().getCount());
        assertEquals(View.GONE, activity.W.tabLayout.getVisibility());
    }

    @Test
    public void theScreensContentIsKeptClearOfTheSystemBars() {
        SalesIQActivity activity = NetworkTestSupport.openHome(main);
        View content = activity.findViewById(android.R.id.content);
        // The top and bottom insets differ (63 and 126), so each padding check can only pass if
        // that side's own system-bar inset was applied to it.
        androidx.core.view.WindowInsetsCompat bars = new androidx.core.view.WindowInsetsCompat.Builder()
                .setInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars(), androidx.core.graphics.Insets.of(0, 63, 0, 126)).build();
        androidx.core.view.ViewCompat.dispatchApplyWindowInsets(content, bars);
        assertEquals(63, content.getPaddingTop());
        assertEquals(126, content.getPaddingBottom());
    }

}
