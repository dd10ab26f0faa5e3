// Stand-in for androidx's WindowInsetsCompat under the name the code uses: insets by type mask.
package viewinsets;

import graphics.InsetValues;

public final class WindowInsetsWrapper {
    public final Impl impl;

    public WindowInsetsWrapper(Impl impl) {
        this.impl = impl;
    }

    /** The insets by type. */
    public interface Impl {
        InsetValues getInsets(int typeMask);
    }

    public int getLeftInset() {
        return impl.getInsets(7).left;
    }

    public int getTopInset() {
        return impl.getInsets(7).top;
    }

    public int getRightInset() {
        return impl.getInsets(7).right;
    }

    public int getBottomInset() {
        return impl.getInsets(7).bottom;
    }
}
