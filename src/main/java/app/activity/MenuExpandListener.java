/*
 * Reacts to a menu action view expanding or collapsing; the kind given at construction picks the
 * behaviour, and the untyped target is cast to whatever that kind needs. For kind 0 the target is
 * a SalesIQActivity. On expand, its d0 field is set false, xo.a_2.I is called on the header and
 * FAB container, and pager paging stops. On collapse, most of this is reversed and the window
 * insets are reapplied. In both directions the event is forwarded to the activity's current
 * fragment if there is one. Every path returns true, so the menu item is always allowed to change
 * state.
 */
package app.activity;

import android.view.MenuItem;
import android.view.View;

import app.article2.BaseFragment;
import app.article2.TimeZonePickerFragment;

import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

import insets.InsetsCallback;

import java.util.WeakHashMap;

import launcher.ActivityBinding;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

/**
 * {@code MenuItem.OnActionExpandListener} that dispatches on {@code kind}:
 * 0 updates the {@link SalesIQActivity} layout around the search menu item,
 * 1 does nothing, any other kind cancels the target fragment's controller on collapse.
 */
public final class MenuExpandListener implements MenuItem.OnActionExpandListener {
    public final int kind;
    /**
     * Cast per kind without a check: a SalesIQActivity for kind 0, and a TimeZonePickerFragment
     * for collapse under kinds other than 0 and 1. A wrong type throws ClassCastException.
     */
    public final Object target;

    public MenuExpandListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        switch (kind) {
            case 0: {
                xo.a_2.p(item, "item");
                SalesIQActivity siq = (SalesIQActivity) target;
                siq.d0 = true;
                siq.u(0);
                // Each access re-reads the binding field and checks it. A null binding calls
                // xo.a_2.Y with "binding" and then ends in a NullPointerException.
                ActivityBinding stockPosition = siq.W;
                if (stockPosition == null) {
                    xo.a_2.Y("binding");
                    throw null;
                }
                xo.a_2.W(stockPosition.siqFabContainer);
                stockPosition = siq.W;
                if (stockPosition == null) {
                    xo.a_2.Y("binding");
                    throw null;
                }
                stockPosition.viewPager.setPagingEnabled(true);
                View decor = siq.getWindow().getDecorView().getRootView();
                // Installs a fresh insets listener on the root view, then applies the insets the
                // view has right now, so the layout updates at once instead of waiting for the
                // next insets dispatch.
                InsetsCallback siqCallback = new InsetsCallback(12, siq);
                
                ViewCompat.setOnApplyWindowInsetsListener(decor, siqCallback);
                siq.x(ViewCompat.getRootWindowInsets(decor));
                BaseFragment currentFragment = siq.k();
                if (currentFragment != null) {
                    currentFragment.onMenuItemCollapsed(item);
                }
                return true;
            }
            case 1: {
                return true;
            }
            default: {
                TimeZonePickerFragment tzFragment = (TimeZonePickerFragment) target;
                android.app.Dialog adapter = tzFragment.getDialog();
                // The picker's dialog may not exist yet; the collapse still succeeds without
                // cancelling anything.
                if (adapter != null) {
                    adapter.cancel();
                }
                return true;
            }
        }
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        switch (kind) {
            case 0: {
                xo.a_2.p(item, "item");
                SalesIQActivity siq = (SalesIQActivity) target;
                siq.d0 = false;
                ActivityBinding stockPosition = siq.W;
                if (stockPosition == null) {
                    xo.a_2.Y("binding");
                    throw null;
                }
                // Collapse does not undo this header call; it only calls xo.a_2.W on the FAB
                // container.
                xo.a_2.I(stockPosition.headerContainer);
                stockPosition = siq.W;
                if (stockPosition == null) {
                    xo.a_2.Y("binding");
                    throw null;
                }
                xo.a_2.I(stockPosition.siqFabContainer);
                stockPosition = siq.W;
                if (stockPosition == null) {
                    xo.a_2.Y("binding");
                    throw null;
                }
                stockPosition.viewPager.setPagingEnabled(false);
                BaseFragment currentFragment = siq.k();
                if (currentFragment != null) {
                    currentFragment.onMenuItemExpanded(item);
                }
                // With conversations disabled, the FAB container gets an extra t() call after the
                // fragment has been told of the expansion.
                if (!LiveChatUtil.isConversationEnabled()) {
                    stockPosition = siq.W;
                    if (stockPosition == null) {
                        xo.a_2.Y("binding");
                        throw null;
                    }
                    stockPosition.siqFabContainer.t();
                }
                return true;
            }
            // Kind 1 and every other kind accept the expansion without touching the target.
            default: {
                return true;
            }
        }
    }
}
