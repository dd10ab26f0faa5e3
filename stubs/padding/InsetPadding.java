// Stand-in for a material view's inset padding: the view is padded by the window insets it gets.
package padding;

import android.view.View;

public class InsetPadding {
    public View view;
    public int leftInset;
    public int topInset;
    public int rightInset;

    public void applyPadding() {
        if (view != null) {
            view.setPadding(leftInset, topInset, rightInset, view.getPaddingBottom());
        }
    }
}
