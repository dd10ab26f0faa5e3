// Stand-in for androidx core 1.7's MenuProvider (the core served with the aapt-linked libraries is
// 1.6, which lacks it): a screen's menu made and its items handled by a provider the activity holds.
package androidx.core.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuProvider {
    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    boolean onMenuItemSelected(MenuItem menuItem);
}
