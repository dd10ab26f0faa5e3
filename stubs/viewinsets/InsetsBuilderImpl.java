// Stand-in for androidx's WindowInsetsCompat.Builder implementation: insets set by type mask.
package viewinsets;

import android.util.SparseArray;

import graphics.InsetValues;

/**
 * Keys insets by their whole mask, whereas androidx splits a mask into single types.
 */
public final class InsetsBuilderImpl implements WindowInsetsWrapper.Impl {
    private final SparseArray<InsetValues> insets = new SparseArray<>();

    public void setInsets(int typeMask, InsetValues values) {
        insets.put(typeMask, values);
    }

    @Override
    public InsetValues getInsets(int typeMask) {
        InsetValues values = insets.get(typeMask);
        return values != null ? values : new InsetValues(0, 0, 0, 0);
    }
}
