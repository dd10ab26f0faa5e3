// Stand-in for library code R8 merged into the plugin dispatcher: a test on a view.
package viewhelpers;

import android.view.View;

public interface ViewPredicate {
    boolean isFocused(View view);
}
