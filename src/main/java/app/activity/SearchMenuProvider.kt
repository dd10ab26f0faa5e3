/*
 * Builds the toolbar search item for the activity and wires it to the activity's listeners.
 * onCreateMenu first decides whether search applies at all. It returns with an empty menu when the
 * conversations child in view has fewer than eight items, or when neither a
 * ConversationsBaseFragment nor a searchable HostFragment is current. Otherwise it inflates the
 * search menu, themes the SearchView and its text field, and restores a pending query when the
 * activity's k0 flag is set. onMenuItemSelected maps the home button to back navigation.
 */
package app.activity

import android.app.SearchManager
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.conversations.ui.fragments.ConversationsBaseFragment
import com.zoho.livechat.android.ui.fragments.ConversationFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import app.knowledgebase.ui.BaseMessageHolder
import app.knowledgebase.ui.HostFragment
import prefs.ChatPreferences

internal class SearchMenuProvider(
    private val activity: SalesIQActivity
) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clearing first keeps repeated menu rebuilds from stacking duplicate search items.
        menu.clear()

        val currentFragment = activity.k()
        // When s() is true, the index is looked up through l(). Otherwise it is 0 for a current
        // ConversationsBaseFragment and -1 for anything else, so -1 means there is no
        // conversations fragment to check.
        val conversationIndex1 = if (activity.s()) {
            activity.l().indexOfFragment(ConversationsBaseFragment::class.java)
        } else {
            if (currentFragment is ConversationsBaseFragment) 0 else -1
        }

        if (conversationIndex1 != -1) {
            val conversationFragment = (if (activity.s()) {
                activity.l().getItem(conversationIndex1)
            } else {
                currentFragment
            }) as ConversationsBaseFragment

            // The message count check only applies while the conversations page is shown
            if (!activity.s() || activity.binding.pager.currentItem == conversationIndex1) {
                // Search is withheld unless h0() is a ConversationFragment whose adapter holds at
                // least 8 items. For example, 7 items returns here with the menu left empty, while
                // 8 continues. A null adapter counts as 0.
                if (currentFragment is ConversationsBaseFragment) {
                    if (conversationFragment.h0() !is ConversationFragment) return
                    val conversationChild =
                        conversationFragment.h0() as ConversationFragment
                    val messageCount = conversationChild.adapter?.itemCount ?: 0
                    if (messageCount < 8) return
                }
            }
        }

        // Searchable means the current fragment is a ConversationsBaseFragment, or a
        // BaseMessageHolder whose last child fragment is a HostFragment reporting isSearchable().
        // An empty child list, or any exception caught by runCatching, yields false.
        val isSearchable = (currentFragment as? ConversationsBaseFragment) != null ||
                ((currentFragment as? BaseMessageHolder)?.let { holder ->
                    runCatching {
                        holder.childFragmentManager.fragments
                            .lastOrNull()
                            ?.let { it is HostFragment && it.isSearchable() }
                    }.getOrNull()
                } == true)

        if (!isSearchable) return

        activity.menuInflater.inflate(R.menu.siq_menu_search, menu)
        val searchItem = menu.findItem(R.id.action_search)
        val currentTheme = com.bumptech.glide.c_2.X0(activity.binding.pager.context)
        // Only when the string from X0 contains DARKACTIONBAR does the view get searchable info
        // and the cursor override below.
        val isDarkTheme = currentTheme.contains("DARKACTIONBAR")

        if (isDarkTheme) {
            val manager = activity.getSystemService(Context.SEARCH_SERVICE) as SearchManager
            val searchView = menu.findItem(R.id.action_search)
                .actionView as SearchView?
            searchView?.setSearchableInfo(manager.getSearchableInfo(activity.componentName))
            val search_text =
                searchView?.findViewById<AutoCompleteTextView>(R.id.search_src_text)

            try {
                // The cursor drawable is set through reflection on a private TextView field. Any
                // Throwable, such as a missing field, is logged and menu setup continues.
                val mCursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                mCursorDrawableRes.isAccessible = true
                mCursorDrawableRes.set(search_text, R.drawable.white_background)
            } catch (e: Throwable) {
                LiveChatUtil.log(e)
            }
        }

        // SRC_ATOP tints only the icon's drawn pixels with the colour from A0, so the icon keeps
        // its shape.
        searchItem.icon?.let { icon ->
            icon.colorFilter = PorterDuffColorFilter(
                com.bumptech.glide.c_2.A0(activity, R.attr.siq_toolbar_iconcolor, -1f),
                PorterDuff.Mode.SRC_ATOP
            )
        }

        val searchView = searchItem.actionView as SearchView?
        searchView?.setOnQueryTextListener(activity.c0)
        // Because it is not iconified by default, the text field shows at once when the item
        // expands.
        searchView?.setIconifiedByDefault(false)

        // k0 is cleared before expanding so the next menu rebuild does not expand again. The
        // stored j0 text is placed in the field without submitting it.
        if (activity.k0) {
            activity.k0 = false
            searchItem.expandActionView()
            searchView?.let { view ->
                view.setQuery(activity.j0, false)
            }
        }

        searchView?.queryHint = "${activity.getString(R.string.livechat_message_search)}..."
        // MAX_VALUE lets the view take all the toolbar width it is given.
        searchView?.maxWidth = Integer.MAX_VALUE

        val context = searchView?.findViewById<EditText>(R.id.search_src_text)
        val params = context?.layoutParams as? ViewGroup.MarginLayoutParams
        context?.typeface = ChatPreferences.getInstance().typeface
        // Zeroing the start margin and the left padding aligns the text with the start of the
        // field. The top, right and bottom padding are kept as they were.
        params?.marginStart = 0
        context?.layoutParams = params
        context?.setPadding(0, context.paddingTop, context.paddingRight, context.paddingBottom)
        context?.compoundDrawablePadding = 0

        // textCursorDrawable exists only from API 29, so older versions keep their default cursor
        // unless the reflection path above applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context != null) {
            context.textCursorDrawable = context.resources?.getDrawable(
                R.drawable.white_background,
                context.context?.theme
            )
        }

        // Hide the search icon by collapsing its size
        val searchIcon =
            searchView?.findViewById<ImageView>(R.id.search_mag_icon)
        searchIcon?.layoutParams = (LinearLayout.LayoutParams(0, 0))

        searchItem.setOnActionExpandListener(activity.e0)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // Home triggers back navigation. Every other item, including the search item, is
            // reported as handled by returning true.
            android.R.id.home -> {
                activity.onBackPressed()
                true
            }

            else -> {
                when (menuItem.itemId) {
                    R.id.action_search -> {

                    }
                }
                true
            }
        }
    }
}
