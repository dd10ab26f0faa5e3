package app.activity;

import android.view.MenuItem;

/**
 * The search item of a picker's toolbar ([kind] 2: the time-zone picker): it expands and
 * collapses as tapped; closing the search closes the picker.
 */
public final class MenuExpandListener implements MenuItem.OnActionExpandListener {
    public final int kind;
    public final Object owner;

    public MenuExpandListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        ((androidx.fragment.app.DialogFragment) owner).dismissAllowingStateLoss();
        return true;
    }
}
