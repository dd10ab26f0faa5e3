package app.knowledgebase.ui;

import androidx.fragment.app.Fragment;

import app.article2.BaseFragment;

/**
 * The home screen's articles page as its search and tabs know it: a page holding the articles
 * list in its container.
 */
public abstract class BaseMessageHolder extends BaseFragment {
    /** The page's inner screen, null before it is added. */
    public abstract Fragment i0();

    /** The articles list, null before it is added (or this page is). */
    public final HostFragment getHostFragment() {
        if (!isAdded()) {
            return null;
        }
        Fragment page = i0();
        return page instanceof HostFragment ? (HostFragment) page : null;
    }

    /** The articles list, as the search names it. */
    public final HostFragment hostFragment() {
        return getHostFragment();
    }
}
