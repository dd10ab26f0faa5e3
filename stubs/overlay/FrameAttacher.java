// Stand-in for material's badge attaching helper (BadgeUtils) as R8 merged it: attaches a view's overlay to a frame.
package overlay;

import android.view.View;
import android.widget.FrameLayout;

/** Attaches an overlay to its anchor. */
public class FrameAttacher {
    public void attach(View anchor, FrameLayout frame) {
    }
}
