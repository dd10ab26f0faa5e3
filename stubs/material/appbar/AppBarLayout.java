// Stand-in for material's AppBarLayout internals that the served material keeps private: the last
// window insets (f0), the status-bar foreground (t0_3) and the top inset.
package material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import viewinsets.WindowInsetsWrapper;

public class AppBarLayout extends LinearLayout {
    public WindowInsetsWrapper f0;
    public Drawable t0_3;

    public AppBarLayout(Context context) {
        super(context);
    }

    public int getTopInset() {
        return f0 != null ? f0.getTopInset() : 0;
    }
}
