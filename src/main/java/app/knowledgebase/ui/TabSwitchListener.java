/*
 * Keeps the two knowledge-base tab buttons and the resources adapter in step with the tab the user
 * checks. The chosen button gets the selected tint and the other the unselected tint, both from
 * the fragment's Lazy values. The adapter is told which section to show, and the whole fragment is
 * refreshed.
 */
package app.knowledgebase.ui;

import android.content.res.ColorStateList;

import com.appsbunches.alreefstore.R;
import com.google.android.material.button.MaterialButton;

import app.chat.adapter.ResourcesAdapter;
import buttons.TabSelectionListener;
import checks.Intrinsics;
import kotlin.Lazy;

public final class TabSwitchListener implements TabSelectionListener {
    public final HostFragment fragment;

    public TabSwitchListener(HostFragment hostFragment) {
        this.fragment = hostFragment;
    }

    @Override
    public final void onTabSwitched(int i, boolean z) {
        HostFragment hostFragment = this.fragment;
        Intrinsics.checkNotNullParameter(hostFragment, "this$0");
        // An unchecked notification returns without changing anything.
        if (z) {
            // chatCoroutineScope holds the selected tint and chatCoroutineScope2 the unselected
            // one; each Lazy computes its colour on the first getValue.
            Lazy chatCoroutineScope = hostFragment.selectedTabColor;
            Lazy chatCoroutineScope2 = hostFragment.unselectedTabColor;
            if (i == R.id.siq_articles_button) {
                MaterialButton materialButton = hostFragment.subCategoryTabButton;
                // The buttons and adapter must be set before any tab switch; if one is null, an
                // exception is thrown and the remaining steps do not run.
                if (materialButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subCategoryTabButton");
                    throw null;
                }
                // Articles tab chosen: the sub-categories button takes the unselected tint and the
                // articles button the selected one.
                materialButton.setBackgroundTintList((ColorStateList) chatCoroutineScope2.getValue());
                MaterialButton materialButton2 = hostFragment.articleTabButton;
                if (materialButton2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("articleTabButton");
                    throw null;
                }
                materialButton2.setBackgroundTintList((ColorStateList) chatCoroutineScope.getValue());
                ResourcesAdapter resourcesAdapter = hostFragment.resourcesAdapter;
                if (resourcesAdapter != null) {
                    // Articles are shown and sub-categories hidden; the two trailing arguments
                    // stay null.
                    ResourcesAdapter.updateVisibility$default(resourcesAdapter, Boolean.TRUE, Boolean.FALSE, null, null, 28);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resourcesAdapter");
                    throw null;
                }
            } else if (i == R.id.siq_sub_categories_button) {
                MaterialButton materialButton3 = hostFragment.articleTabButton;
                if (materialButton3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("articleTabButton");
                    throw null;
                }
                materialButton3.setBackgroundTintList((ColorStateList) chatCoroutineScope2.getValue());
                MaterialButton materialButton4 = hostFragment.subCategoryTabButton;
                if (materialButton4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subCategoryTabButton");
                    throw null;
                }
                materialButton4.setBackgroundTintList((ColorStateList) chatCoroutineScope.getValue());
                ResourcesAdapter resourcesAdapter2 = hostFragment.resourcesAdapter;
                if (resourcesAdapter2 != null) {
                    ResourcesAdapter.updateVisibility$default(resourcesAdapter2, Boolean.FALSE, Boolean.TRUE, null, null, 28);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resourcesAdapter");
                    throw null;
                }
            }
            // Runs for any checked id, including one matching neither button, in which case only
            // this refresh happens.
            HostFragment.refreshAll$default(hostFragment, false, 191);
        }
    }
}
