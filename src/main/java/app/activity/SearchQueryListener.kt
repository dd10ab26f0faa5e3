/*
 * Reacts to each change of the search text by sending the query to whichever screen is current.
 * When a conversations fragment is in view and its h0() child is a ConversationFragment, a trimmed
 * query that differs from the activity's a0 is stored on the fragment and its view model, and a
 * ConversationLoadTask runs in the view model's scope. Otherwise, a BaseMessageHolder's host
 * fragment gets a fresh SearchQueryCoroutine job. a0 is updated after every change, so it is the
 * baseline for the next comparison.
 */
package app.activity

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.conversations.ui.fragments.ConversationsBaseFragment
import com.zoho.livechat.android.ui.fragments.ConversationFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import app.chat.ChatCallbackFunction
import app.chat2.ConversationLoadTask
import app.knowledgebase.ui.BaseMessageHolder
import app.knowledgebase.ui.SearchQueryCoroutine
import kotlinx.coroutines.launch

class SearchQueryListener(
    private val activity: SalesIQActivity
) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        val isConversationsShown = if (activity.s()) {
            activity.l().hasFragment(ConversationsBaseFragment::class.java) &&
                    activity.l().getItem(activity.binding.pager.currentItem) is ConversationsBaseFragment
        } else {
            activity.k() is ConversationsBaseFragment
        }

        if (isConversationsShown) {
            // The fragment is re-read from k() with a safe cast. A null result skips loading even
            // when the pager check passed.
            val conversationsFragment = activity.k() as? ConversationsBaseFragment
            // The comparison uses trimmed text, so typing "abc " right after "abc" triggers no
            // reload.
            if (activity.a0 != newText.trim() &&
                conversationsFragment != null &&
                conversationsFragment.h0() is ConversationFragment
            ) {
                val conversationFragment = conversationsFragment.h0() as ConversationFragment
                val query = LiveChatUtil.getString(newText)
                conversationFragment.searchQuery = query
                val viewModel = conversationFragment.viewModel
                val callback = ChatCallbackFunction(2, conversationFragment)
                viewModel.f = query
                viewModel.viewModelScope.launch(
                    block = { ConversationLoadTask(callback, viewModel, query).run() }
                )
            }
        } else {
            val currentFragment = activity.k()
            if (currentFragment is BaseMessageHolder) {
                currentFragment.hostFragment()?.apply {
                    // Cancelling the previous job first keeps only the latest query running. This
                    // branch reruns on every change, whether or not the trimmed text differs.
                    queryJob?.cancel()
                    queryJob = lifecycleScope.launch(
                        block = { SearchQueryCoroutine(newText) }
                    )
                }
            }
        }

        activity.a0 = newText.trim()
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Submit is consumed with no further work, because searching already happens in
        // onQueryTextChange.
        return true
    }
}
