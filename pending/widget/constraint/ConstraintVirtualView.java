/*
 * Abstract ConstraintLayout helper that reads two flags from XML attributes. When attached under a
 * ConstraintLayout, it copies its own visibility to each referenced view it can find by id and
 * adds its elevation to that view's translationZ. Subclasses apply constraints to a VirtualLayout
 * widget through applyConstraints. Before layout, only the references are resolved against the
 * container.
 */
package widget.constraint;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.core.widgets.VirtualLayout;

public abstract class ConstraintVirtualView extends ConstraintBaseView {
    /**
     * Set from XML only; once true it is never reset here.
     */
    public boolean useVisibility;
    public boolean useElevation;

    public ConstraintVirtualView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public abstract void applyConstraints(VirtualLayout widget, int first, int second);

    @Override
    public void loadAttributes(AttributeSet attributeSet) {
        super.loadAttributes(attributeSet);
        if (attributeSet != null) {
            // With a null AttributeSet the flags keep their defaults of false.
            TypedArray a = this.getContext().obtainStyledAttributes(attributeSet, ConstraintStyleables.ATTRS_2);
            int count = a.getIndexCount();
            for (int idx = 0; idx < count; ++idx) {
                int attr = a.getIndex(idx);
                // Only ATTRS_2 indices 6 and 22 are handled, and their mere presence sets the flag
                // whatever value the attribute holds.
                if (attr == 6) {
                    useVisibility = true;
                } else if (attr == 22) {
                    useElevation = true;
                }
            }
            // Recycled once all indices are read; the array must not be used afterwards.
            a.recycle();
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        // Runs after the view's own elevation changes, so updateReferencedViews sees the new
        // value.
        updateReferencedViews();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        updateReferencedViews();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With neither flag set, attaching does nothing beyond the superclass.
        if (useVisibility || useElevation) {
            ViewParent vParent = this.getParent();
            if (vParent instanceof ConstraintLayout) {
                ConstraintLayout p = (ConstraintLayout) vParent;
                final int visibility = this.getVisibility();
                float elevation = this.getElevation();
                // Propagate this helper's visibility and elevation to the referenced views
                for (int i = 0; i < referencedCount; i++) {
                    int id = referencedIds[i];
                    View v = (View) p.getViewById(id);
                    // Ids with no matching child in the parent are skipped.
                    if (v != null) {
                        if (useVisibility) {
                            v.setVisibility(visibility);
                        }
                        // Elevation is added to the view's current translationZ and only when
                        // positive: translationZ 2 plus elevation 4 gives 6.
                        if (useElevation && elevation > 0) {
                            v.setTranslationZ(v.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void updatePreLayout(ConstraintLayout container) {
        resolveReferences(container);
    }
}
