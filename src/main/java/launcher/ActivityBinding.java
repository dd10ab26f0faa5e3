/*
 * Looks up the home screen's views in an already inflated layout once, at construction, and keeps
 * them in final fields that callers read directly. The pager and the toggle FAB are each held
 * twice, under two names pointing at the same view.
 */
package launcher;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.activity.PagingViewPager;

import com.appsbunches.alreefstore.R;
import com.google.android.material.tabs.TabLayout;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;

/**
 * The home screen's view binding (layout siq_activity_salesiq). The pager and the FAB are also
 * reached as {@code pager} and {@code toggleFab}.
 */
public class ActivityBinding {
    public final FrameLayout root;
    public final LinearLayout headerContainer;
    public final TabLayout tabLayout;
    public final PagingViewPager viewPager;
    public final PagingViewPager pager;
    public final View fabOverlay;
    public final View scrimView;
    public final MobilistenToggleFAB siqFabContainer;
    public final MobilistenToggleFAB toggleFab;

    ActivityBinding(View root) {
        // The inflated root must be a FrameLayout, or this cast throws ClassCastException.
        this.root = (FrameLayout) root;
        this.headerContainer = root.findViewById(R.id.siq_header_container);
        this.tabLayout = root.findViewById(R.id.siq_tab_layout);
        this.viewPager = root.findViewById(R.id.siq_view_pager);
        // Aliases the pager just looked up, so both names reach one view.
        this.pager = viewPager;
        this.fabOverlay = root.findViewById(R.id.siq_fab_overlay);
        this.scrimView = root.findViewById(R.id.siq_scrim_view);
        this.siqFabContainer = root.findViewById(R.id.siq_fab_container);
        this.toggleFab = siqFabContainer;
    }

    public final FrameLayout getRoot() {
        return root;
    }
}
