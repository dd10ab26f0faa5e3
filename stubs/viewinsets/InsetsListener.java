package viewinsets;

import android.view.View;

/** Stand-in for androidx's OnApplyWindowInsetsListener under the name the code uses. */
public interface InsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
