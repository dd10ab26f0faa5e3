package widget.constraint;

import androidx.constraintlayout.widget.ConstraintLayout;

/** A constraint layout's child parameters under the name the cards cast them to. */
public class ConstraintLayoutParams extends ConstraintLayout.LayoutParams {
    public ConstraintLayoutParams(int width, int height) {
        super(width, height);
    }
}
