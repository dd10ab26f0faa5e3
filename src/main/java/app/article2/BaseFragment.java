package app.article2;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

/**
 * Base of the home screen's pages (the conversations and the knowledge base); the activity asks
 * its current page for them by this type.
 */
public abstract class BaseFragment extends Fragment {
    /** The screen's refresh asked for (a pull or the connection back). */
    public void onRefresh() {
    }

    /** Back pressed on the home screen: true when the page took it. */
    public boolean onBackPressed() {
        return false;
    }

    /** The home screen's search item opened or closed while this page shows. */
    public void onMenuItemExpanded(MenuItem item) {
    }

    public void onMenuItemCollapsed(MenuItem item) {
    }

    /** The home screen's search opened or closed over this screen. */
    public void onSearchExpanded(MenuItem item) {
    }

    public void onSearchCollapsed(MenuItem item) {
    }
}
