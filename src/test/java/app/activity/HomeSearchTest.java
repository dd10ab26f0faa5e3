/*
 * Drives the app's home screen under Robolectric and checks what the toolbar's search box does on
 * each of its tabs. setUp starts the app through the plugin before each test, and tearDown calls
 * NetworkTestSupport.tearDown after it, so no test reuses another's activity. Each test opens the
 * home screen and picks a tab, types through search, then polls with NetworkTestSupport.waitFor
 * until the list reflects the query. search opens the search item only when its box is not already
 * shown, so repeated calls type into the same box. titles reads only the article rows that are
 * currently laid out as children of the list.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.MainActivity;
import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.modules.conversations.ui.fragments.ConversationsBaseFragment;
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.KnowledgeBaseBaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.article2.ConversationFragment;
import app.chat.adapter.ConversationType;
import app.knowledgebase.ui.HostFragment;
import livechat.startup.ConversationStore;
import network.NetworkTestSupport;

/**
 * The home screen's search box (its toolbar's search item): on the articles tab the typed text
 * searches the articles; on the conversations tab, shown once there are eight conversations or
 * more, it filters the conversations, with the search's empty state when none matches.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {
    /**
     * The activity the plugin was started in; each test opens the home screen from it, and setUp
     * replaces it before every test.
     */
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
    public void onTheArticlesTabTheTypedTextSearchesTheArticles() throws Exception {
        SalesIQActivity activity = NetworkTestSupport.openHome(main);
        // The pager must show the articles tab before anything is typed, because the search box
        // acts on whichever tab is shown.
        activity.W.viewPager.setCurrentItem(activity.l().l(KnowledgeBaseBaseFragment.class));
        HostFragment articles = ((KnowledgeBaseBaseFragment) activity.k()).getHostFragment();
        // Waits until the articles adapter holds items, so the search has a loaded list to
        // replace; the idle second after it runs main-looper tasks posted within that time before
        // typing starts.
        NetworkTestSupport.waitFor(() -> articles.resourcesAdapter.getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        search(activity, "cash");

        // Both conditions are polled together, because the query reaching the fragment does not
        // yet mean its results are bound: "cash" must bring in the paying article and, as checked
        // next, leave out the ordering one.
        NetworkTestSupport.waitFor(() -> "cash".equals(articles.searchQuery) && titles(articles).contains("Paying for an order"));
        assertTrue(titles(articles).toString(), !titles(articles).contains("How to place an order"));
        // While the search is open the header holding the tabs is hidden; the end of the test
        // checks that it returns.
        assertEquals(View.GONE, activity.W.headerContainer.getVisibility());
        // An emptied search box shows the list again, without the search's results.
        search(activity, "");
        // "Departments" is a title of the unfiltered list, so finding it again shows the empty
        // query restored the full list.
        NetworkTestSupport.waitFor(() -> "".equals(articles.searchQuery) && titles(articles).contains("Departments"));
        assertTrue(titles(articles).toString(), !titles(articles).contains("Paying for an order"));
        // Closing the search brings the tabs back.
        activity.getSupportActionBar().collapseActionView();
        // The collapse posts its work to the main looper, so idling is needed before the header's
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.W.headerContainer.getVisibility());
    }

    @Test
    public void onTheConversationsTabTheTypedTextFiltersTheConversations() throws Exception {
        // Eight questions, each with different wording, so "Dubai" matches exactly one and
        // "perfume" matches none.
        String[] questions = {"Do you ship to Dubai?", "Can I return an item?", "Where is my order?", "Do you have gift cards?",
                "Is cash on delivery possible?", "Can I change my address?", "Do you sell abayas?", "Are there discounts?"};
        for (int i = 0; i < questions.length; i++) {
            // Each chat gets its own ids from the index, and the third argument steps back 60000
            // ms per index, so i = 3 gives now minus 180000 and every value is distinct.
            SalesIQChat chat = new SalesIQChat("ch" + i, "c" + i, System.currentTimeMillis() - i * 60000L, 4, ConversationType.Chat);
            chat.setQuestion(questions[i]);
            // The chats are stored before the home screen opens, so the list starts with all
            // eight, as the count check below requires.
            ConversationStore.syncConversation(chat);
        }
        SalesIQActivity activity = NetworkTestSupport.openHome(main);
        ConversationFragment list = (ConversationFragment) ((ConversationsBaseFragment) activity.k()).h0();
        assertEquals(8, list.adapter.getItemCount());

        search(activity, "Dubai");
        NetworkTestSupport.waitFor(() -> list.adapter.getItemCount() == 1);
        // The adapter's items are cast to a raw List to read the question of the one chat left
        // after filtering.
        assertEquals("Do you ship to Dubai?", ((SalesIQChat) ((List) list.adapter.items).get(0)).getQuestion());

        search(activity, "perfume");
        NetworkTestSupport.waitFor(() -> list.adapter.getItemCount() == 0);
        // With no match, the empty-state view shows and carries the search's own wording.
        assertEquals(View.VISIBLE, list.emptyStateView.getVisibility());
        assertEquals("No conversations match your search", list.emptyStateText.getText().toString());
    }

    /** A tap on the toolbar's search item (once) and the text typed into its box. */
    private static void search(SalesIQActivity activity, String text) throws InterruptedException {
        // Either id may exist, depending on whether the search is collapsed or expanded, so
        // waiting for one of them means the toolbar menu has been built.
        NetworkTestSupport.waitFor(() -> activity.findViewById(R.id.action_search) != null || activity.findViewById(R.id.search_src_text) != null);
        // Clicks the search item only when the box is missing or not shown, so a second call on an
        // open search types into the same box instead of toggling it closed.
        if (activity.findViewById(R.id.search_src_text) == null || !activity.findViewById(R.id.search_src_text).isShown()) {
            activity.findViewById(R.id.action_search).performClick();
            // Idling lets the expansion put the box on screen before it is looked up and typed
            // into.
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((EditText) activity.findViewById(R.id.search_src_text)).setText(text);
    }

    /**
     * Reads the titles of the rows currently attached to the articles list; children without a
     * title view are skipped, and rows that are not laid out are not seen.
     */
    private static List<String> titles(HostFragment articles) {
        RecyclerView list = articles.requireView().findViewById(R.id.siq_articles_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.siq_resource_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }


}
