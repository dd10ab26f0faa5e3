// Stand-in for androidx's OnApplyWindowInsetsListener under the name the code uses.
package viewinsets;

import android.view.View;

public interface InsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
