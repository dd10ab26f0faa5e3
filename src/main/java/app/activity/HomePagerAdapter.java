package app.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's pages, in tab order, with their titles. k = the page at a position, l = the
 * position of the page of a class (-1 when none), m = whether there is one.
 */
public final class HomePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public HomePagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void add(Fragment page, String title) {
        pages.add(page);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public Fragment k(int position) {
        return position >= 0 && position < pages.size() ? pages.get(position) : null;
    }

    public int l(Class<?> type) {
        for (int i = 0; i < pages.size(); i++) {
            if (type.isInstance(pages.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The page's place, as the search names it ({@link #l}). */
    public int indexOfFragment(Class<?> type) {
        return l(type);
    }

    /** Whether a page is of the type, as the search names it ({@link #m}). */
    public boolean hasFragment(Class<?> type) {
        return m(type);
    }

    public boolean m(Class<?> type) {
        return l(type) != -1;
    }
}
